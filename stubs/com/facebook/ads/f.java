package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook banner view, under the name the app calls (the SDK's own
 * dependencies are not served): a plain view whose load, d(), loads nothing.
 */
public class f extends FrameLayout {

    public f(Context context, String placementId, e_2 size) {
        super(context);
    }

    public void d() {
    }
}

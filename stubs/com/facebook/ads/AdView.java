package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the Facebook banner view (the SDK is not served): a plain view whose loadAd
 * loads nothing.
 */
public class AdView extends FrameLayout {

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void loadAd() {
    }
}

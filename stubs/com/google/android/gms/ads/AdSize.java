package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob banner size (its SDK is not served).
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize();
}

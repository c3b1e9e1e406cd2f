/*
 * Holds static ad switches and the banner unit id that the launcher copies into its ad settings.
 */
package com.zenlavex.sxcreation.localAd;

/**
 * The app's local ad setting.
 */
public class AdConfig {
    public static boolean adsEnabled = true;
    public static boolean admobBannerEnabled = true;
    public static String admobBannerId = "ca-app-pub-3940256099942544/6300978111";
}

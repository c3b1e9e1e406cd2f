package com.zenlavex.sxcreation.localAd;

/**
 * Which ad network shows the banner, and its banner id there.
 */
public class AdSetting {
    public String adNetwork;
    public String bannerId;

    public AdSetting(String adNetwork, String bannerId) {
        this.adNetwork = adNetwork;
        this.bannerId = bannerId;
    }
}

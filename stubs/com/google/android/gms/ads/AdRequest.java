package com.google.android.gms.ads;

/**
 * Stand-in for the AdMob ad request (its SDK is not served).
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.facebook.ads;

/**
 * Stand-in for the Facebook banner size.
 */
public enum AdSize {
    BANNER_HEIGHT_50
}

package com.facebook.ads;

/**
 * Stand-in for the Facebook banner size, under the name the app calls.
 */
public enum e_2 {
    a
}

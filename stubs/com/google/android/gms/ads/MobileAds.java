/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here:
 * no network; every load answers on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * No listener overload of initialize.
 */
public class MobileAds {
    private MobileAds() {
    }

    /** Nothing to set up here. */
    public static void initialize(Context context) {
    }
}

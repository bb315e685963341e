/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here:
 * no network; every load answers on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

/**
 * Lacks onAdClicked and onAdImpression.
 */
public abstract class FullScreenContentCallback {
    public static final int ERROR_CODE_AD_REUSED = 1;

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}

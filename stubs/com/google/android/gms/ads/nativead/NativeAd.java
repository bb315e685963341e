/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here:
 * no network; every load answers on the main looper with a blank ad.
 */
package com.google.android.gms.ads.nativead;

/** A blank native ad: no headline, body or call to action. */
public class NativeAd {
    /**
     * Always null; a loaded library ad has one.
     */
    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}

/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served here:
 * no network; every load answers on the main looper with a blank ad.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * Carries no ResponseInfo here.
     */
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

package app.actions;

import app.sites.SiteModel;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Reports the pending SiteModel when an ad closes, and whether a native ad loaded.
 */
public interface AdEventListener {
    void onAdLoaded(SiteModel siteModel);

    void onAdResult(boolean loaded, NativeAd ad);
}

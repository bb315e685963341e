/*
 * Receives native ad results for a DownloadsFragment. It stores the ad on the fragment and
 * rebuilds the download list. onAdLoaded only checks that its argument is non-null.
 */
package app.download.list;

import app.actions.AdEventListener;
import app.sites.SiteModel;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdListener implements AdEventListener {
    public final DownloadsFragment fragment;

    public AdListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public void onAdResult(boolean loaded, NativeAd nativeAd) {
        // The ad is stored before the reload so the rebuilt list sees it. The loaded flag is never
        // read.
        this.fragment.nativeAd = nativeAd;
        this.fragment.reloadDownloads();
    }

    @Override
    public void onAdLoaded(SiteModel siteModel) {
        Intrinsics.checkNotNullParameter(siteModel, "siteModel");
    }
}

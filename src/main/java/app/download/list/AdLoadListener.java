/*
 * Receives native ad results for a SavedFragment. It stores the ad and rebuilds the saved lists.
 * onAdLoaded only checks that its argument is non-null.
 */
package app.download.list;

import app.actions.AdEventListener;
import app.sites.SiteModel;

import com.google.android.gms.ads.nativead.NativeAd;

import kotlin.jvm.internal.Intrinsics;

public final class AdLoadListener implements AdEventListener {
    public final SavedFragment fragment;

    public AdLoadListener(SavedFragment savedFragment) {
        this.fragment = savedFragment;
    }

    @Override
    public void onAdResult(boolean loaded, NativeAd nativeAd) {
        // The ad is stored before updateLists runs so the redraw can include it.
        this.fragment.nativeAd = nativeAd;
        this.fragment.updateLists();
    }

    @Override
    public void onAdLoaded(SiteModel siteModel) {
        Intrinsics.checkNotNullParameter(siteModel, "siteModel");
    }
}

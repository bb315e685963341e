/*
 * Passes native-ad results to the favorites fragment: onAdResult stores the ad on its owner,
 * ignoring adLoaded, and then asks the fragment to refresh its video lists.
 */
package app.favorites;

import app.actions.AdEventListener;
import app.sites.SiteModel;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdLoadListener implements AdEventListener {
    public final FavoritesFragment owner;

    @Override
    public void onAdLoaded(SiteModel siteModel) {
    }

    @Override
    public void onAdResult(boolean adLoaded, NativeAd ad) {
        this.owner.nativeAd = ad;
        this.owner.updateVideoLists();
    }

    public AdLoadListener(FavoritesFragment owner) {
        this.owner = owner;
    }
}

package app.favorites;

import app.actions.AdEventListener;
import app.sites.SiteModel;

public final class AdLoadListener implements AdEventListener {
    public final FavoritesFragment owner;

    @Override
    public void onAdLoaded(SiteModel siteModel) {
    }

    @Override
    public void onAdResult(boolean adLoaded, b.f.b.c.a.c0.b_2 ad) {
        this.owner.nativeAd = ad;
        this.owner.updateVideoLists();
    }

    public AdLoadListener(FavoritesFragment owner) {
        this.owner = owner;
    }
}

/*
 * Handles taps on site tiles using the static InterstitialAdManager.siteTapAdDue flag. When the
 * flag is 1, the tap goes through an interstitial, and SiteClickListener routes it afterwards.
 * Otherwise the tap is routed at once.
 */
package app.browser.menu;

import com.drasavik.downloadvideos.main.MainActivity;

import app.actions.AdHelpersKt;
import app.actions.InterstitialAdManager;
import app.sites.SiteAdapter;
import app.sites.SiteModel;
import kotlin.jvm.internal.Intrinsics;

public final class SiteSelectListener implements SiteAdapter.OnSiteClickListener {
    public final MainActivity activity;

    @Override
    public final void onSiteClick(SiteModel siteModel) {
        // When siteTapAdDue is 1, the interstitial is shown and SiteClickListener routes the site
        // afterwards.
        if (InterstitialAdManager.siteTapAdDue == 1) {
            AdHelpersKt.showAdmobInterstitial(activity, siteModel, new SiteClickListener(activity));
            return;
        }
        // The flag is set before routing, so the next tap takes the interstitial path unless the
        // flag has changed in the meantime.
        InterstitialAdManager.siteTapAdDue = 1;
        Intrinsics.checkNotNullExpressionValue(siteModel, "it");
        MainActivity.handleMenuItemClick(activity, siteModel);
    }

    public SiteSelectListener(MainActivity activity) {
        this.activity = activity;
    }
}

/*
 * Ad callback that finishes a site tap after an interstitial and stores a loaded exit native ad.
 * onAdLoaded routes the tapped site by its title. Four fixed keys open the downloads, saved,
 * favorites or home views. Two titles matched against string resources open the WhatsApp screen or
 * the purchase screen. Any other title goes to the activity's general menu handler.
 */
package app.browser.menu;

import android.content.Intent;

import com.google.android.gms.ads.nativead.NativeAd;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import app.actions.AdEventListener;
import app.actions.AdHelpersKt;
import app.sites.SiteModel;
import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SiteClickListener implements AdEventListener {
    public final MainActivity activity;

    @Override
    public void onAdLoaded(SiteModel siteModel) {
        Intrinsics.checkNotNullParameter(siteModel, "siteModel");
        String siteTitle = siteModel.title;

        // The fixed keys are checked before the resource titles, so a resource string equal to one
        // of the keys still takes the fixed route.
        if (Intrinsics.areEqual(siteTitle, "goToDownloads")) {
            activity.showDownloadsFragment();
        } else if (Intrinsics.areEqual(siteTitle, "goToSaved")) {
            activity.showSavedFragment();
        } else if (Intrinsics.areEqual(siteTitle, "goToFavorites")) {
            activity.showFavoritesFragment();
        } else if (Intrinsics.areEqual(siteTitle, "goToHome")) {
            activity.resetToHome();
        } else if (StringUtils.isStringResourceEqual(activity, R.string.whatsapp_title, siteTitle)) {
            activity.startActivity(new Intent(activity, WhatsappActivity.class));
        } else if (StringUtils.isStringResourceEqual(activity, R.string.remove_ads, siteTitle)) {
            AdHelpersKt.openPurchaseScreen(activity);
        } else {
            MainActivity.handleMenuItemClick(activity, siteModel);
        }
    }

    @Override
    public void onAdResult(boolean success, NativeAd nativeAd) {
        // The ad is stored whatever the success flag says.
        activity.exitNativeAd = nativeAd;
    }

    public SiteClickListener(MainActivity activity) {
        this.activity = activity;
    }
}

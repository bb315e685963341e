/*
 * Resets the shared AppOpen state at each stage of an app-open ad's full-screen life and hides its
 * loading dialog. Dismissal clears the ad and its flags, then asks for the next ad. A failed show
 * only hides the dialog. A shown ad marks the state as showing.
 */
package app.actions;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import com.drasavik.downloadvideos.adsAndSubscription.AppOpen;

public final class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpen appOpen;

    // The ad is gone: reset the state, fetch the next one and hide the loading dialog unless a load is running.
    @Override
    public void onAdDismissedFullScreenContent() {
        this.appOpen.appOpenAd = null;
        this.appOpen.isShowingAd = false;
        this.appOpen.isLoadingAd = false;
        this.appOpen.fetchAd();
        // The flag is read again after fetchAd(), so the dialog is dismissed only if it is still
        // false at that point.
        if (!this.appOpen.isLoadingAd) {
            AppOpenLoadingDialog appOpenLoadingDialog = this.appOpen.loadingDialog;
            if (appOpenLoadingDialog != null) {
                appOpenLoadingDialog.dismiss();
            }
        }
    }

    /**
     * A failed show leaves the ad and flags as they are and only hides the dialog when no load is
     * running.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (!this.appOpen.isLoadingAd) {
            AppOpenLoadingDialog appOpenLoadingDialog = this.appOpen.loadingDialog;
            if (appOpenLoadingDialog != null) {
                appOpenLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Only marks the ad as showing; the dismissal handler clears this flag again.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        this.appOpen.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpen appOpen) {
        this.appOpen = appOpen;
    }
}

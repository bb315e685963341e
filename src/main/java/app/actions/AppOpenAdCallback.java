package app.actions;

import b.f.b.c.a.l_2;

import com.drasavik.downloadvideos.adsAndSubscription.AppOpen;

public final class AppOpenAdCallback extends l_2 {
    public final AppOpen appOpen;

    // The ad is gone: reset the state, fetch the next one and hide the loading dialog unless a load is running.
    @Override
    public void a() {
        this.appOpen.appOpenAd = null;
        this.appOpen.isShowingAd = false;
        this.appOpen.isLoadingAd = false;
        // fetchAd may set isLoadingAd again, so the check below sees the state after the new fetch
        // has started.
        this.appOpen.fetchAd();
        if (!this.appOpen.isLoadingAd) {
            AppOpenLoadingDialog appOpenLoadingDialog = this.appOpen.loadingDialog;
            if (appOpenLoadingDialog != null) {
                appOpenLoadingDialog.dismiss();
            }
        }
    }

    /**
     * Showing failed: the dialog is hidden unless a load is running, and the ad fields are left
     * unchanged.
     */
    @Override
    public void b(b.f.b.c.a.a aVar) {
        if (!this.appOpen.isLoadingAd) {
            AppOpenLoadingDialog appOpenLoadingDialog = this.appOpen.loadingDialog;
            if (appOpenLoadingDialog != null) {
                appOpenLoadingDialog.dismiss();
            }
        }
    }

    @Override
    public void c() {
        this.appOpen.isShowingAd = true;
    }

    public AppOpenAdCallback(AppOpen appOpen) {
        this.appOpen = appOpen;
    }
}

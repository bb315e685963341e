/*
 * Keeps one app-open ad ready and shows it when the app comes back to the foreground. The
 * constructor registers for activity lifecycle callbacks and starts the first load.
 * onActivityStarted counts started activities and calls showAdIfAvailable only when that count
 * moves up from 0. showAdIfAvailable either shows the waiting ad over a loading dialog or starts a
 * fetch. Both load callbacks clear isLoadingAd and dismiss the dialog, and AppOpenAdCallback
 * receives this instance for the full-screen events.
 */
package com.drasavik.downloadvideos.adsAndSubscription;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.actions.AdHelpersKt;
import app.actions.AppOpenAdCallback;
import app.actions.AppOpenLoadingDialog;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.video.downloader.mp4player.R;

/**
 * The app-open ad: fetched at start and after each showing, and shown, over AppOpenLoadingDialog,
 * when the app comes back to the front. Paid users get neither.
 */
public final class AppOpen implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public AppOpenAd appOpenAd;
    /**
     * While true, showAdIfAvailable returns at once and dismissLoadingDialog leaves the dialog up.
     */
    public boolean isShowingAd;
    /**
     * Guards fetchAd so only one load runs at a time; both load callbacks clear it.
     */
    public boolean isLoadingAd;
    public AppOpenLoadingDialog loadingDialog;
    /** Started and not yet stopped activities; the app comes to the front when this leaves 0. */
    public int startedActivities;

    public AppOpen(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    // Starts a load unless one runs or an ad is waiting.
    public void fetchAd() {
        // A load is skipped for three reasons: one is already in flight, an ad is held and not yet
        // shown, or the user has purchased.
        if (isLoadingAd || appOpenAd != null || AdHelpersKt.isAlreadyPurchased(application)) {
            return;
        }
        isLoadingAd = true;
        // The ad unit id comes from the app_open_id string resource, and the ad is requested for
        // portrait only.
        AppOpenAd.load(application, application.getString(R.string.app_open_id), new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        // The ad is kept until it is shown, and fetchAd refuses new loads while
                        // this field is non-null.
                        appOpenAd = ad;
                        isLoadingAd = false;
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        isLoadingAd = false;
                        dismissLoadingDialog();
                    }
                });
    }

    // A waiting ad is shown; with none, the next one is fetched.
    public void showAdIfAvailable(Activity activity) {
        if (isShowingAd || AdHelpersKt.isAlreadyPurchased(activity)) {
            return;
        }
        // When nothing is loaded, this start only begins a load, so an ad can appear on a later
        // return to the front at the earliest.
        if (appOpenAd == null) {
            fetchAd();
            return;
        }
        // A new dialog is made for every showing and replaces the reference to any earlier one.
        loadingDialog = new AppOpenLoadingDialog(activity);
        loadingDialog.show();
        // The callback is set before show() so that the full-screen events for this showing reach
        // this instance.
        appOpenAd.setFullScreenContentCallback(new AppOpenAdCallback(this));
        appOpenAd.show(activity);
    }

    public void dismissLoadingDialog() {
        if (!isShowingAd && loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // This is a post-increment, so the comparison sees the old count. Going from 0 to 1 (the
        // first start, or a return after every activity stopped) shows an ad. Going from 1 to 2,
        // when a second activity starts, does not.
        if (startedActivities++ == 0) {
            showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Paired with onActivityStarted: once every activity has stopped the count is back at 0,
        // and the next start counts as a return.
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}

/*
 * Process-wide startup that runs before any activity. It publishes itself through the static
 * instance, prepares an Intent aimed at DownloadManager, initializes Mobile Ads, starts loading an
 * interstitial through the shared manager and constructs AppOpen.
 */
package com.drasavik.downloadvideos.main;

import android.app.Application;
import android.content.Intent;

import app.actions.InterstitialAdManager;

import com.drasavik.downloadvideos.adsAndSubscription.AppOpen;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.google.android.gms.ads.MobileAds;

public class MyApp extends Application {
    /**
     * Null until onCreate runs, then set once per process.
     */
    public static MyApp instance;
    public Intent downloadIntent;
    public MainActivity.ActivityCallback mainActivityCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        this.downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
        MobileAds.initialize(this);

        // initialize interstitial ad manager
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.Companion.getInstance();
        interstitialAdManager.loadAd(this);

        new AppOpen(this);
    }
}

package com.drasavik.downloadvideos.main;

import android.app.Application;
import android.content.Intent;
import android.os.RemoteException;

import app.actions.InterstitialAdManager;
import b.f.b.c.a.x.a;
import b.f.b.c.d.b_2;
import b.f.b.c.f.a.eq;
import b.f.b.c.f.a.fq;
import b.f.b.c.f.a.o10;
import b.f.b.c.f.a.rr;
import b.f.b.c.f.a.sn;
import b.f.b.c.f.a.t10;

import com.drasavik.downloadvideos.adsAndSubscription.AppOpen;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import java.util.Objects;

/**
 * Application entry point. It publishes itself in instance, prepares the DownloadManager intent,
 * initialises the ads library once, preloads an interstitial and creates AppOpen.
 */
public class MyApp extends Application {
    public static MyApp instance;
    public Intent downloadIntent;
    public MainActivity.ActivityCallback mainActivityCallback;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other work in onCreate.
        instance = this;
        this.downloadIntent = new Intent(getApplicationContext(), DownloadManager.class);
        fq mobileAds = fq.a();
        // The body runs only while both d and e are false. d is set before the work starts, so a
        // later entry under the same lock skips it.
        synchronized (mobileAds.b_4) {
            if (!mobileAds.d && !mobileAds.e) {
                mobileAds.d = true;
                try {
                    // Created on first use and reused afterwards.
                    if (o10.b == null) {
                        o10.b = new o10();
                    }
                    o10.b.a(this, null);
                    mobileAds.c(this);
                    mobileAds.c.e2(new t10());
                    mobileAds.c.b();
                    mobileAds.c.a2(null, new b_2<>(null));
                    Objects.requireNonNull(mobileAds.f);
                    Objects.requireNonNull(mobileAds.f);
                    rr.a(this);
                    if (!sn.d.c.a(rr.c3).booleanValue() && !mobileAds.b().endsWith("0")) {
                        a.g2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        mobileAds.g = new eq(mobileAds);
                    }
                } catch (RemoteException e) {
                }
            }
        }

        // initialize interstitial ad manager
        InterstitialAdManager interstitialAdManager = InterstitialAdManager.companion.getInstance();
        // An interstitial starts loading at application start, before any activity asks for it.
        interstitialAdManager.loadAd(this);

        new AppOpen(this);
    }
}

/*
 * Keeps one shared interstitial ad loader that fetches an ad and records whether one is ready.
 * loadAd() starts a request, and its callback stores the loaded ad on the manager. That callback
 * also attaches an InterstitialReloadCallback, which loads the next ad after each one is shown.
 * The static isAdLoaded flag and the pendingSite field are the state the two callbacks share.
 */
package app.actions;

import android.content.Context;
import android.util.Log;

import app.sites.SiteModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class InterstitialAdManager {
    public static final Companion Companion = new Companion(null);
    public static int siteTapAdDue;
    /**
     * When an ad is dismissed, this site is passed to the listener's onAdLoaded(), provided both
     * are set.
     */
    public SiteModel pendingSite;
    public static int navigationAdShown = 1;
    /**
     * Set true when an ad loads and false when a load fails or a shown ad is dismissed.
     */
    public static boolean isAdLoaded;
    /** Loads that failed in a row; after MAX_LOAD_RETRIES of them no new load starts. */
    public int failedLoads;
    public static final int MAX_LOAD_RETRIES = 1;
    /**
     * The field is volatile so the unlocked first read in getInstance() sees a fully built
     * manager.
     */
    public static volatile InterstitialAdManager instance;

    public InterstitialAd interstitialAd;
    public AdEventListener listener;

    public InterstitialAdManager() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * Double-checked locking: the second read inside the lock stops two threads from each
         * creating a manager.
         */
        public final InterstitialAdManager getInstance() {
            InterstitialAdManager manager = instance;
            if (manager == null) {
                synchronized (this) {
                    manager = instance;
                    if (manager == null) {
                        manager = new InterstitialAdManager();
                        instance = manager;
                    }
                }
            }
            return manager;
        }
    }

    /**
     * Each call builds a new callback bound to this manager and context, so retries and reloads
     * reuse the same context.
     */
    public final void loadAd(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String adUnitId = context.getString(R.string.inter_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, context);
        InterstitialAd.load(context, adUnitId, adRequest, interstitialAdLoadCallback);
    }

    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdManager manager;
        public final Context context;

        public InterstitialLoadCallback(InterstitialAdManager manager, Context context) {
            this.manager = manager;
            this.context = context;
        }

        // Loading failed: try again right away, up to MAX_LOAD_RETRIES times in a row.
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Intrinsics.checkNotNullParameter(adError, "ad");
            InterstitialAdManager.isAdLoaded = false;
            // The post-increment compares the old count. From 0, the first failure checks 0 < 1,
            // retries, and leaves 1. A second failure checks 1 < 1, stops, and leaves 2.
            if (this.manager.failedLoads++ < MAX_LOAD_RETRIES) {
                this.manager.loadAd(this.context);
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "ad");
            manager.interstitialAd = interstitialAd;
            // A success resets the count, so the next run of failures gets a fresh retry.
            manager.failedLoads = 0;
            InterstitialAdManager.isAdLoaded = true;
            // The reload callback keeps this load callback and, through it, the manager and
            // context.
            interstitialAd.setFullScreenContentCallback(new InterstitialReloadCallback(this));
            Log.e("Interstitial____", "AdLoaded____");
        }
    }
}

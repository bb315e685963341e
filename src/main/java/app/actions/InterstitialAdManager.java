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
    public static int loadAttempts;
    /**
     * Handed to the listener when a shown ad closes. When null, nothing is reported.
     */
    public SiteModel lastResult;
    public static int maxRetries = 1;
    public static boolean isAdLoaded;
    /** Loads that failed in a row; after MAX_LOAD_RETRIES of them no new load starts. */
    public int failedLoads;
    public static final int MAX_LOAD_RETRIES = 1;
    /**
     * Volatile, so the double-checked creation in getInstance lets other threads see a fully built
     * instance.
     */
    public static volatile InterstitialAdManager instance;

    public InterstitialAd interstitialAd;
    public AdEventListener listener;

    public InterstitialAdManager() {
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final InterstitialAdManager getInstance() {
            InterstitialAdManager interstitialAdManagerGet_instance2 = instance;
            if (interstitialAdManagerGet_instance2 == null) {
                synchronized (this) {
                    interstitialAdManagerGet_instance2 = instance;
                    // Checking again inside the lock stops two threads that both saw null from
                    // each creating an instance.
                    if (interstitialAdManagerGet_instance2 == null) {
                        interstitialAdManagerGet_instance2 = new InterstitialAdManager();
                        instance = interstitialAdManagerGet_instance2;
                    }
                }
            }
            return interstitialAdManagerGet_instance2;
        }
    }

    public final void loadAd(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String adUnitId = context.getString(R.string.inter_id);
        AdRequest fVar = new AdRequest.Builder().build();
        // The callback keeps the context so that later failures and dismissals can start another
        // load with it.
        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialLoadCallback(this, context);
        InterstitialAd.load(context, adUnitId, fVar, interstitialAdLoadCallback);
    }

    public static final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
        public final InterstitialAdManager outer;
        public final Context context;

        public InterstitialLoadCallback(InterstitialAdManager outer, Context context) {
            this.outer = outer;
            this.context = context;
        }

        // Loading failed: try again right away, up to MAX_LOAD_RETRIES times in a row.
        @Override
        public void onAdFailedToLoad(LoadAdError adError) {
            Intrinsics.checkNotNullParameter(adError, "ad");
            InterstitialAdManager.isAdLoaded = false;
            if (this.outer.failedLoads++ < MAX_LOAD_RETRIES) {
                this.outer.loadAd(this.context);
            }
        }

        @Override
        public void onAdLoaded(InterstitialAd obj) {
            InterstitialAd interstitialAd = obj;
            Intrinsics.checkNotNullParameter(interstitialAd, "ad");
            // The ad is stored before its full-screen callback is attached, so a dismissal always
            // finds it here.
            outer.interstitialAd = interstitialAd;
            outer.failedLoads = 0;
            InterstitialAdManager.isAdLoaded = true;
            // Once this ad is dismissed, the callback starts loading the next one, so an ad is
            // kept ready.
            interstitialAd.setFullScreenContentCallback(new InterstitialReloadCallback(this));
            Log.e("Interstitial____", "AdLoaded____");
        }
    }
}

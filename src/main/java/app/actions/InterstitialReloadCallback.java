package app.actions;

import android.util.Log;

import b.f.b.c.a.l_2;

public final class InterstitialReloadCallback extends l_2 {
    public final InterstitialAdManager.InterstitialLoadCallback loadCallback;

    /**
     * Show failures are ignored, and interstitialAd and isAdLoaded stay as they are.
     */
    @Override
    public void b(b.f.b.c.a.a adError) {
    }

    // The shown ad is gone: load the next one and hand the pending result to the listener.
    @Override
    public void a() {
        InterstitialAdManager manager = loadCallback.outer;
        // Cleared before the next load, so an ad that arrives at once is not overwritten.
        manager.interstitialAd = null;
        manager.loadAd(loadCallback.context);
        AdEventListener listener = manager.listener;
        // Nothing is reported when either the listener or the pending result is unset.
        if (listener != null && manager.lastResult != null) {
            listener.onAdClosed(manager.lastResult);
        }
        Log.e("InterstiatialReload", "Reloaded___");
        InterstitialAdManager.isAdLoaded = false;
    }

    public InterstitialReloadCallback(InterstitialAdManager.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}

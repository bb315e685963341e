package app.actions;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialReloadCallback extends FullScreenContentCallback {
    public final InterstitialAdManager.InterstitialLoadCallback loadCallback;

    /**
     * An ad that failed to show is gone as a dismissed one is: the same steps follow, unless a
     * dismissal already took them (a second show() of an ad that was shown fails).
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        if (loadCallback.manager.interstitialAd != null) {
            onAdDismissedFullScreenContent();
        }
    }

    // The shown ad is gone: load the next one and hand the pending result to the listener.
    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialAdManager manager = loadCallback.manager;
        // Cleared before the next load, so an ad that arrives at once is not overwritten.
        manager.interstitialAd = null;
        manager.loadAd(loadCallback.context);
        AdEventListener listener = manager.listener;
        // Nothing is reported when either the listener or the pending result is unset.
        if (listener != null && manager.pendingSite != null) {
            listener.onAdLoaded(manager.pendingSite);
        }
        Log.e("InterstiatialReload", "Reloaded___");
        InterstitialAdManager.isAdLoaded = false;
    }

    public InterstitialReloadCallback(InterstitialAdManager.InterstitialLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}

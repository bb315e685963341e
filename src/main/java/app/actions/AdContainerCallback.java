package app.actions;

import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;

/**
 * Fills its container with the given ad view when onAdLoaded() is called.
 */
public final class AdContainerCallback extends AdListener {
    public final FrameLayout container;
    public final AdView adView;

    // Replaces whatever the container holds with the ad view.
    @Override
    public void onAdLoaded() {
        // Clearing first leaves the ad as the only child, however often onAdLoaded() runs.
        container.removeAllViews();
        container.addView(adView);
    }

    public AdContainerCallback(FrameLayout container, AdView adView) {
        this.container = container;
        this.adView = adView;
    }
}

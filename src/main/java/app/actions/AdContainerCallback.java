package app.actions;

import android.widget.FrameLayout;

import b.f.b.c.a.c;
import b.f.b.c.a.i_2;

/**
 * Fills its container with the given ad view when e() is called.
 */
public final class AdContainerCallback extends c {
    public final FrameLayout container;
    public final i_2 adView;

    // Replaces whatever the container holds with the ad view.
    @Override
    public void e() {
        // Clearing first leaves the ad as the only child, however often e() runs.
        container.removeAllViews();
        container.addView(adView);
    }

    public AdContainerCallback(FrameLayout container, i_2 adView) {
        this.container = container;
        this.adView = adView;
    }
}

package app.actions;

import app.sites.SiteModel;

/**
 * Reports the pending SiteModel when an ad closes, and whether an ad was shown.
 */
public interface AdEventListener {
    void onAdClosed(SiteModel processModel);

    void onAdResult(boolean isDisplayed, b.f.b.c.a.c0.b_2 ad);
}

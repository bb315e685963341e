/*
 * Handles answers from the rate-us dialog on the main activity. A 5-star rating opens the store
 * listing and records the rating, both in the activity field and in the alreadyRated flag in
 * mainPrefs. Any other rating sends a feedback email.
 */
package app.browser.menu;

import android.content.SharedPreferences;

import com.drasavik.downloadvideos.main.MainActivity;

import app.dialog.RateUsDialog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Rating prompt callbacks. finishOnLater decides whether Later exits the app or only closes the
 * prompt.
 */
public final class RateDialogListener implements RateUsDialog.RateUsListener {
    public final MainActivity activity;
    public final boolean finishOnLater;

    @Override
    public void onLater() {
        if (finishOnLater) {
            activity.finishAffinity();
        } else {
            // Only the activity's rate-us dialog is closed; no activity finishes.
            MainActivity.getRateUsDialog(activity).dismiss();
        }
    }

    @Override
    public void onRate(int rating) {
        // Only exactly 5 counts and returns before the feedback call, so 1 to 4, or any other
        // value, reach sendFeedbackEmail.
        if (rating == 5) {
            // The store listing opens before the flag is set, the reverse of the order in
            // MainDialogListener.
            MainActivity.openPlayStoreListing(activity);
            activity.alreadyRated = true;
            SharedPreferences sharedPreferences = activity.mainPrefs;
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean("alreadyRated", true).apply();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mainPrefs");
                throw null;
            }
        }
        MainActivity.sendFeedbackEmail(activity);
    }

    public RateDialogListener(MainActivity activity, boolean finishOnLater) {
        this.activity = activity;
        this.finishOnLater = finishOnLater;
    }
}

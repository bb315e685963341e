/*
 * Handles the splash start button. It picks the main screen if the tutorial-seen flag is stored as
 * true and the tutorial screen otherwise, records the splash activity's simple class name under
 * the fromActivity key, then starts the chosen activity.
 */
package app.browser.menu;

import android.content.Intent;
import android.view.View;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.SplashActivity;
import com.drasavik.downloadvideos.tutorial.TutorialActivity;

import app.tutorial.TutorialPrefs;

public final class SplashStartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public SplashStartClickListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onClick(View view) {
        // A missing tutorial-seen flag defaults to false, so the tutorial screen is chosen.
        TutorialPrefs tutorialPrefs = this.activity.tutorialPreferences;
        // Skip the tutorial once it has been seen
        Class<?> nextActivity = tutorialPrefs.preferences.getBoolean(tutorialPrefs.getString(R.string.alreadySeenTutorial), false)
                ? MainActivity.class
                : TutorialActivity.class;
        TutorialPrefs prefsToUpdate = this.activity.tutorialPreferences;
        String simpleName = SplashActivity.class.getSimpleName();
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the value is already readable when the next activity starts.
        prefsToUpdate.editor.putString(prefsToUpdate.getString(R.string.fromActivity), simpleName).apply();
        this.activity.startActivity(new Intent(this.activity, nextActivity));
    }
}

/*
 * Drives the tutorial navigation buttons of TutorialActivity by id: 0 moves forward or finishes, 1
 * moves back, and 2 skips. activity.currentPage holds the shared page state, and after each move
 * it is pushed to the ViewPager and the dots are redrawn. Finishing or skipping first stores the
 * alreadySeenTutorial flag as true. It then opens SettingsActivityDummy if sourceActivity equals
 * that class's simple name, and otherwise opens the main activity. Other ids throw
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.tutorial.TutorialPrefs;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.settings.SettingsActivityDummy;
import com.drasavik.downloadvideos.tutorial.TutorialActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class TutorialNavClickListener implements View.OnClickListener {
    public final int id;
    public final TutorialActivity activity;

    public TutorialNavClickListener(int id, TutorialActivity activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (this.id != 0) {
            if (this.id == 1) {
                int page = this.activity.currentPage;
                // Back stops at page 0. From 2 it becomes 1, while from 0 it stays 0 and the pager
                // is set to the same index again.
                if (page > 0) {
                    this.activity.currentPage = page - 1;
                }
                ViewPager viewPager = (ViewPager) this.activity.findCachedView(R.id.viewPager);
                viewPager.setCurrentItem(this.activity.currentPage);
                TutorialActivity.updateDots(this.activity);
            } else if (this.id == 2) {
                TutorialPrefs tutorialPrefs = this.activity.tutorialPreferences;
                // If tutorialPreferences is null, control reaches the throw of
                // UninitializedPropertyAccessException below, and nothing is saved or opened.
                if (tutorialPrefs != null) {
                    // The preference key comes from a string resource, so it matches the key that
                    // other code reads through the same resource.
                    tutorialPrefs.editor.putBoolean(tutorialPrefs.getString(R.string.alreadySeenTutorial), true).apply();
                    TutorialActivity tutorialActivity = this.activity;
                    String sourceActivity = tutorialActivity.sourceActivity;
                    if (sourceActivity != null) {
                        // The match is against the plain class name only. On a match it returns
                        // right after starting the settings screen, so openMainActivity is not
                        // called.
                        if (Intrinsics.areEqual(sourceActivity, SettingsActivityDummy.class.getSimpleName())) {
                            TutorialActivity settingsSource = this.activity;
                            Objects.requireNonNull(settingsSource);
                            settingsSource.startActivity(new Intent(settingsSource, SettingsActivityDummy.class));
                            return;
                        } else {
                            // This branch keeps the same activity reference and falls through to
                            // openMainActivity, the same as a null sourceActivity.
                            tutorialActivity = this.activity;
                        }
                    }
                    TutorialActivity.openMainActivity(tutorialActivity);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("tutorialPreferences");
                throw null;
            } else {
                throw null;
            }
        } else {
            int page = this.activity.currentPage;
            // Index 3 is treated as the last page. From 2 the page becomes 3, and a press on 3
            // leaves the tutorial without changing currentPage.
            if (page < 3) {
                this.activity.currentPage = page + 1;
            } else {
                TutorialPrefs tutorialPrefs = this.activity.tutorialPreferences;
                if (tutorialPrefs != null) {
                    tutorialPrefs.editor.putBoolean(tutorialPrefs.getString(R.string.alreadySeenTutorial), true).apply();
                    TutorialActivity tutorialActivity = this.activity;
                    String sourceActivity = tutorialActivity.sourceActivity;
                    // Unlike the skip path, neither branch here returns, so the pager update below
                    // still runs after the next screen is started.
                    if (sourceActivity != null) {
                        if (Intrinsics.areEqual(sourceActivity, SettingsActivityDummy.class.getSimpleName())) {
                            TutorialActivity settingsSource = this.activity;
                            Objects.requireNonNull(settingsSource);
                            settingsSource.startActivity(new Intent(settingsSource, SettingsActivityDummy.class));
                        } else {
                            tutorialActivity = this.activity;
                            TutorialActivity.openMainActivity(tutorialActivity);
                        }
                    } else {
                        TutorialActivity.openMainActivity(tutorialActivity);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tutorialPreferences");
                    throw null;
                }
            }
            // This runs both after advancing and after finishing. When finishing, it sets the
            // pager to the unchanged currentPage.
            ViewPager viewPager = (ViewPager) this.activity.findCachedView(R.id.viewPager);
            viewPager.setCurrentItem(this.activity.currentPage);
            TutorialActivity.updateDots(this.activity);
        }
    }
}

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

/**
 * Id 0 advances one page or leaves the tutorial from the last page. Id 1 goes back one page and id
 * 2 leaves at once. Other ids throw NullPointerException.
 */
public final class TutorialNavClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $activity;

    public TutorialNavClickListener(int i, Object obj) {
        this.$id = i;
        this.$activity = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                TutorialActivity tutorialActivity = (TutorialActivity) this.$activity;
                int i2 = tutorialActivity.currentPage;
                // currentPage never drops below 0.
                if (i2 > 0) {
                    tutorialActivity.currentPage = i2 - 1;
                }
                ViewPager viewPager = (ViewPager) ((TutorialActivity) this.$activity).findCachedView(R.id.viewPager);
                viewPager.setCurrentItem(((TutorialActivity) this.$activity).currentPage);
                TutorialActivity.updateDots((TutorialActivity) this.$activity);
            } else if (i == 2) {
                TutorialPrefs tutorialPrefs = ((TutorialActivity) this.$activity).tutorialPreferences;
                if (tutorialPrefs != null) {
                    // The tutorial is marked seen with apply(), which writes asynchronously,
                    // before navigating away.
                    tutorialPrefs.editor.putBoolean(tutorialPrefs.getString(R.string.alreadySeenTutorial), true).apply();
                    TutorialActivity tutorialActivity2 = (TutorialActivity) this.$activity;
                    String str = tutorialActivity2.sourceActivity;
                    // Only a sourceActivity equal to SettingsActivityDummy's simple name returns
                    // to settings. Null or any other value opens the main activity.
                    if (str != null) {
                        if (Intrinsics.areEqual(str, SettingsActivityDummy.class.getSimpleName())) {
                            TutorialActivity tutorialActivity3 = (TutorialActivity) this.$activity;
                            Objects.requireNonNull(tutorialActivity3);
                            tutorialActivity3.startActivity(new Intent(tutorialActivity3, SettingsActivityDummy.class));
                            return;
                        } else {
                            tutorialActivity2 = (TutorialActivity) this.$activity;
                        }
                    }
                    TutorialActivity.openMainActivity(tutorialActivity2);
                    return;
                }
                // If tutorialPreferences is unset, this throws before any navigation.
                Intrinsics.throwUninitializedPropertyAccessException("tutorialPreferences");
                throw null;
            } else {
                throw null;
            }
        } else {
            TutorialActivity tutorialActivity4 = (TutorialActivity) this.$activity;
            int i3 = tutorialActivity4.currentPage;
            // Pages run from 0 to 3. A click on page 3 leaves the tutorial instead of advancing.
            if (i3 < 3) {
                tutorialActivity4.currentPage = i3 + 1;
            } else {
                TutorialPrefs tutorialPrefs2 = tutorialActivity4.tutorialPreferences;
                if (tutorialPrefs2 != null) {
                    tutorialPrefs2.editor.putBoolean(tutorialPrefs2.getString(R.string.alreadySeenTutorial), true).apply();
                    TutorialActivity tutorialActivity5 = (TutorialActivity) this.$activity;
                    String str2 = tutorialActivity5.sourceActivity;
                    if (str2 != null) {
                        if (Intrinsics.areEqual(str2, SettingsActivityDummy.class.getSimpleName())) {
                            TutorialActivity tutorialActivity6 = (TutorialActivity) this.$activity;
                            Objects.requireNonNull(tutorialActivity6);
                            // Unlike id 2, this path does not return after starting an activity.
                            // It still sets the pager to page 3 and redraws the dots.
                            tutorialActivity6.startActivity(new Intent(tutorialActivity6, SettingsActivityDummy.class));
                        } else {
                            tutorialActivity5 = (TutorialActivity) this.$activity;
                            TutorialActivity.openMainActivity(tutorialActivity5);
                        }
                    } else {
                        TutorialActivity.openMainActivity(tutorialActivity5);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("tutorialPreferences");
                    throw null;
                }
            }
            ViewPager viewPager2 = (ViewPager) ((TutorialActivity) this.$activity).findCachedView(R.id.viewPager);
            viewPager2.setCurrentItem(((TutorialActivity) this.$activity).currentPage);
            TutorialActivity.updateDots((TutorialActivity) this.$activity);
        }
    }
}

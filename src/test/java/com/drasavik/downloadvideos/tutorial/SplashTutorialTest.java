/*
 * Robolectric tests of the path from splash through tutorial to the main screen, and of tutorial
 * paging. Robolectric does not launch started activities, so each step reads the intent the
 * current activity started and builds the next activity from it. The first test runs the splash
 * twice: the first run reaches the tutorial, and state that run leaves behind makes the second go
 * straight to MainActivity. The tutorial records "alreadySeenTutorial" in its preferences when
 * left from its last page, and it goes back to settings instead of MainActivity when built from
 * the intent the settings screen started.
 */
package com.drasavik.downloadvideos.tutorial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.SplashActivity;
import com.drasavik.downloadvideos.settings.SettingsActivityDummy;
import com.video.downloader.mp4player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTutorialTest {

    /** Starts the splash, lets its 6 s pass, taps start and returns the next activity's intent. */
    private static Intent splashStart() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.splashStartButton).getVisibility());
        // The main looper is paused in these tests, so delayed posts run only when its clock is
        // advanced; without this step the start button would stay hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.GONE, splash.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.splashStartButton).getVisibility());
        splash.findViewById(R.id.splashStartButton).performClick();
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Pops the oldest intent this activity started and returns its target class name; with none
     * queued, getNextStartedActivity gives null and this throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsTutorialThenMainAndSecondStartSkipsIt() {
        Intent next = splashStart();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        tutorial.findViewById(R.id.skipButton).performClick();
        assertEquals(MainActivity.class.getName(), started(tutorial));

        // Same splash path a second time, now ending at MainActivity without the tutorial.
        assertEquals(MainActivity.class.getName(), splashStart().getComponent().getClassName());
    }

    @Test
    public void nextPreviousAndLeavingFromLastPage() {
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        ViewPager pager = tutorial.findViewById(R.id.viewPager);
        View next = tutorial.findViewById(R.id.nxtButton);
        View previous = tutorial.findViewById(R.id.prevButton);
        // Previous on page 0 stays at 0; then next, next gives 2, previous gives 1, and next, next
        // reaches 3, the last page.
        previous.performClick();
        assertEquals(0, pager.getCurrentItem());
        next.performClick();
        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        previous.performClick();
        assertEquals(1, pager.getCurrentItem());
        next.performClick();
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        // Next on the last page does not move past 3; instead it starts MainActivity and stores
        // alreadySeenTutorial as true.
        next.performClick();
        assertEquals(3, pager.getCurrentItem());
        assertEquals(MainActivity.class.getName(), started(tutorial));
        assertTrue(tutorial.tutorialPreferences.preferences.getBoolean("alreadySeenTutorial", false));
    }

    @Test
    public void skipReturnsToSettingsWhenOpenedFromThere() {
        SettingsActivityDummy settings = Robolectric.buildActivity(SettingsActivityDummy.class).setup().get();
        settings.findViewById(R.id.text10).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(TutorialActivity.class.getName(), next.getComponent().getClassName());
        TutorialActivity tutorial = Robolectric.buildActivity(TutorialActivity.class, next).setup().get();
        tutorial.findViewById(R.id.skipButton).performClick();
        assertEquals(SettingsActivityDummy.class.getName(), started(tutorial));
    }
}

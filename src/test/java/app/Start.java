/*
 * Drives two app launches on Robolectric's main looper. launch builds SplashActivity, moves the
 * looper clock on six seconds and clicks the start button. It then builds whichever activity the
 * splash started, using the same intent, and prints its visible texts before returning it. save
 * renders the first result into a 1080×1920 PNG. Between the launches, any skip button is clicked
 * and the looper drained, so whatever that click stores is in place for the second launch.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drasavik.downloadvideos.main.SplashActivity;
import com.video.downloader.mp4player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric, its host here: launches the manifest's launcher activity under
 * MyApp, lets the splash's 6 s pass, taps its start button, and prints which activity shows and its
 * visible texts. It then leaves that screen the way a user does (the tutorial's skip marks it seen)
 * and starts the app once more, which now goes straight to the main screen. Not a test (run it with
 * -Dtest=Start); where Robolectric's native graphics work it also saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() {
        Activity first = launch("First start");
        // Saved before skip is clicked, so the image shows the first screen as it was launched.
        save(first);
        View skip = first.findViewById(R.id.skipButton);
        // When the shown screen has no skipButton, the second launch runs without any click.
        if (skip != null) {
            skip.performClick();
            // Runs the work the click posted before the second launch reads the app's state.
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        launch("Second start");
    }

    private static Activity launch(String label) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // idleFor moves the paused looper's clock forward and runs every delayed post due within
        // those 6 seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        splash.findViewById(R.id.splashStartButton).performClick();
        // This is the intent the click queued. When it is null, the splash started nothing and the
        // splash itself is reported.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity shown = splash;
        if (next != null) {
            try {
                // The class is loaded by name from the intent's component, so any activity the
                // splash targets can be built.
                Class<? extends Activity> type =
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                // Built with the same intent so its extras reach the new activity; setup takes it
                // through create, start and resume.
                shown = Robolectric.buildActivity(type, next).setup().get();
                shadowOf(android.os.Looper.getMainLooper()).idle();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        StringBuilder texts = new StringBuilder();
        collect(shown.getWindow().getDecorView(), texts);
        System.out.println(label + ": " + shown.getClass().getSimpleName() + " shows:" + texts);
        return shown;
    }

    private static void collect(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden or detached, so a hidden
        // subtree is skipped whole.
        if (!view.isShown()) {
            return;
        }
        // Buttons are TextViews too, so their labels are listed as well; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void save(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The path is relative, so the file goes into a target folder under the working directory.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // The decor view is measured and laid out at exactly 1080×1920, so the bitmap and the
            // drawing share one known size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("Saved target/start.png");
        } catch (Throwable e) {
            System.out.println("No target/start.png: " + e);
        }
    }
}

/*
 * Swaps the splash screen's progress bar for its start button. The bar is hidden with GONE so it
 * frees its space, and the button is made visible; as a Runnable this can be posted to run later.
 */
package app.browser.menu;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.SplashActivity;

public final class SplashProgressRunnable implements Runnable {
    public final SplashActivity activity;

    public SplashProgressRunnable(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void run() {
        ProgressBar progressBar = (ProgressBar) this.activity.findCachedViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        TextView textView = (TextView) this.activity.findCachedViewById(R.id.splashStartButton);
        textView.setVisibility(View.VISIBLE);
    }
}

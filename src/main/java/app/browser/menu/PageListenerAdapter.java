/*
 * Forwards page events from the tabs adapter to the activity's BrowserManager. A close removes the
 * window. A selection returns to the home layout, hides the home bar, shows the window's URL,
 * switches to that window and refreshes the tab list.
 */
package app.browser.menu;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import app.browser.BrowserManager;
import app.browser.BrowserWindow;
import app.browser.TabsAdapter;

public final class PageListenerAdapter implements TabsAdapter.PageEventListener {
    public final MainActivity activity;

    public PageListenerAdapter(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onPageClosed(BrowserWindow browserWindow, int position) {
        ViewGroup homeBar = (ConstraintLayout) this.activity.findViewCached(R.id.homeBar);
        // Both INVISIBLE and GONE count as hidden.
        boolean homeBarHidden = homeBar.getVisibility() != View.VISIBLE;
        // removeWindow is told whether the home bar was hidden at the moment of the close. If the
        // manager is null, the close is ignored.
        BrowserManager browserManager = this.activity.browserWindowManager;
        if (browserManager != null) {
            browserManager.removeWindow(browserWindow, homeBarHidden);
        }
    }

    @Override
    public void onPageSelected(BrowserWindow browserWindow, int position) {
        this.activity.resetToHome();
        MainActivity mainActivity = this.activity;
        mainActivity.setHomeBarVisible(false);
        BrowserManager browserManager = mainActivity.browserWindowManager;
        // position must index an existing entry in windows. The URL box is filled before the
        // switch happens.
        String url = browserManager.windows.get(position).url;
        mainActivity.setUrlBoxText(url);
        BrowserManager selectedManager = mainActivity.browserWindowManager;
        if (selectedManager != null) {
            selectedManager.switchToWindow(position);
        }
        mainActivity.refreshTabAdapter();
    }
}

/*
 * Keeps the open browser windows and switches between them with transactions on the parent
 * fragment manager, hiding every other window so only one shows at a time. Opening or switching
 * puts the window at the end of windows, then showing updates MainActivity's bar, back-press
 * callback and tab list. Opening the first window also starts a background thread that loads and
 * refreshes the ad-block filters the windows check requests against. Closing the shown window
 * falls back to the newest remaining one or to the home screen.
 */
package app.browser;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drasavik.downloadvideos.main.MainActivity;
import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.List;

import app.browser.adblock.AdBlockManager;

/**
 * A fragment with no view (MainActivity adds it with tag "BM") that keeps the open browser
 * windows. Each window is a BrowserWindow fragment in R.id.main; the one shown is always the last
 * in windows, so "the current window" and "the newest window" are the same one.
 */
public class BrowserManager extends Fragment {
    public final List<BrowserWindow> windows = new ArrayList<>();
    public AdBlockManager adBlockManager = new AdBlockManager();
    // The window on screen; null while the home screen or another page shows.
    private BrowserWindow shownWindow;

    // Loads the stored ad-block filters and refreshes them from the filter-list address (settings
    // key easyListUrl, else the string resource) on a thread of its own, once the first window opens.
    private Thread filterUpdate;

    private void updateFilters() {
        Context context = requireContext();
        final String address = context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("easyListUrl", context.getString(R.string.easyListUrl));
        final AdBlockFilterLoader loader = new AdBlockFilterLoader(this);
        filterUpdate = new Thread(() -> adBlockManager.update(address, loader));
        filterUpdate.start();
    }

    private MainActivity getMainActivity() {
        return (MainActivity) requireActivity();
    }

    /** Opens url in a new window and shows it. */
    public void loadUrl(String url) {
        BrowserWindow window = new BrowserWindow();
        window.url = url;
        // filterUpdate is set once and never cleared, so the filters are loaded only for the first
        // window.
        if (filterUpdate == null) {
            updateFilters();
        }
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        for (BrowserWindow other : windows) {
            transaction.hide(other);
        }
        // commitAllowingStateLoss keeps the transaction from throwing when it runs after the
        // activity's state was saved.
        transaction.add(R.id.main, window).commitAllowingStateLoss();
        // Appended last, which keeps the shown window at the end of the list.
        windows.add(window);
        showing(window);
    }

    /** Opens a long-pressed link in a new window, as if typed into the address box. */
    public void openLink(String url) {
        getMainActivity().loadUrl(url);
    }

    /** Shows the window at position and moves it to the end of windows. */
    public void switchToWindow(int position) {
        // Example: windows A, B, C and position 0 give B, C, A, with A shown.
        BrowserWindow window = windows.remove(position);
        windows.add(window);
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        // The loop hides the chosen window as well; the show that follows in the same transaction
        // leaves it visible.
        for (BrowserWindow other : windows) {
            transaction.hide(other);
        }
        transaction.show(window).commitAllowingStateLoss();
        showing(window);
    }

    // The window on screen gets back presses (MainActivity.onBackPressed), the browser bar shows its
    // address and the tab list is redrawn.
    private void showing(BrowserWindow window) {
        shownWindow = window;
        getMainActivity().setHomeBarVisible(false);
        getMainActivity().setUrlBoxText(window.url);
        getMainActivity().setActivityCallback(window);
        getMainActivity().refreshTabAdapter();
    }

    /** Hides every window; they stay open and listed, for switchToWindow to show again. */
    public void closeAllWindows() {
        shownWindow = null;
        // With no windows there is nothing to hide, so no empty transaction is committed.
        if (windows.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = getParentFragmentManager().beginTransaction();
        for (BrowserWindow window : windows) {
            transaction.hide(window);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Closes window. When it was the one on screen, the newest other window shows if showNext is
     * set and one is left; otherwise the home screen shows.
     */
    public void removeWindow(BrowserWindow window, boolean showNext) {
        windows.remove(window);
        getParentFragmentManager().beginTransaction().remove(window).commitAllowingStateLoss();
        // A window closed while hidden leaves the screen as it is; only the tab list is redrawn
        // below.
        if (window == shownWindow) {
            if (showNext && !windows.isEmpty()) {
                // switchToWindow also redraws the tab list, hence the early return.
                switchToWindow(windows.size() - 1);
                return;
            }
            getMainActivity().resetToHome();
        }
        getMainActivity().refreshTabAdapter();
    }
}

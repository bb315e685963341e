package app.browser;

import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;

import java.util.Objects;

/**
 * Opens the link under a long-pressed point through the activity's BrowserManager.
 */
public final class ContextMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserWindow browser;
    public final WebView.HitTestResult hitResult;


    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        BrowserWindow browserFragment = this.browser;
        WebView.HitTestResult hitTestResult = this.hitResult;
        BrowserManager browserManager1 = browserFragment.getMainActivity().browserWindowManager;
        Objects.requireNonNull(browserManager1);
        // For link hits, getExtra holds the target url; other hit types may give null. The click
        // is always reported as handled.
        String str = hitTestResult.getExtra();
        browserManager1.openLink(str);
        return true;
    }

    public ContextMenuItemClickListener(BrowserWindow browserFragment, WebView.HitTestResult hitTestResult) {
        this.browser = browserFragment;
        this.hitResult = hitTestResult;
    }
}

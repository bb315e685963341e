/*
 * Handles a choice in a link's context menu by opening the link from the WebView hit test.
 * Whatever item is chosen, the link is opened and the click counts as handled.
 */
package app.browser;

import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.PopupMenu;

import java.util.Objects;

public final class ContextMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final BrowserWindow browser;
    public final WebView.HitTestResult hitResult;


    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        BrowserManager browserManager = browser.getMainActivity().browserWindowManager;
        // If the activity has no browser manager yet, this throws NullPointerException and no link
        // is opened.
        Objects.requireNonNull(browserManager);
        // For link hits, getExtra() returns the link's URL; no check is made for null before it is
        // opened.
        String link = hitResult.getExtra();
        browserManager.openLink(link);
        return true;
    }

    public ContextMenuItemClickListener(BrowserWindow browser, WebView.HitTestResult hitResult) {
        this.browser = browser;
        this.hitResult = hitResult;
    }
}

/*
 * Handles item taps in the activity's more popup menu. It dismisses the menu, then matches the
 * tapped item's title against string resources: bookmarks opens the bookmark panel with true, and
 * all tabs opens it with false.
 */
package app.browser.menu;

import com.skydoves.powermenu.OnMenuItemClickListener;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import app.browser.tabs.PopupMenuModel;
import app.util.StringUtils;

public final class MoreMenuItemListener<T> implements OnMenuItemClickListener<T> {
    public final MainActivity activity;

    public MoreMenuItemListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onItemClick(int position, Object item) {
        // Items must be PopupMenuModel instances, or the cast throws ClassCastException. A title
        // that matches neither string only dismisses the menu.
        PopupMenuModel menuItem = (PopupMenuModel) item;
        this.activity.morePowerMenu.dismiss();
        String title = menuItem.title;
        if (StringUtils.isStringResourceEqual(this.activity, R.string.bookmarks, title)) {
            MainActivity.updateBookmarkPanel(this.activity, true);
        } else if (StringUtils.isStringResourceEqual(this.activity, R.string.all_tabs, title)) {
            MainActivity.updateBookmarkPanel(this.activity, false);
        }
    }
}

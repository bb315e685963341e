package app.browser.menu;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import app.bookmarks.BookmarkDatabaseHelper;

/**
 * Shows the deleted toast on every oid change, whatever oids are passed.
 */
public final class BookmarkDeleteListener implements BookmarkDatabaseHelper.OidListener {
    public final MainActivity activity;

    @Override
    public final void onOidChanged(int oid, int newOid) {
        activity.showToast(R.string.item_deleted);
    }

    public BookmarkDeleteListener(MainActivity activity) {
        this.activity = activity;
    }
}

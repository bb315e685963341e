/*
 * Handles taps on bookmark rows in the main activity's drawer. A tap closes the drawer and loads
 * the bookmark's url. A delete removes the row from the helper's current table. Before that, it
 * walks every later row: any folder row's table, named after the parent table and its oid, is
 * renamed to the oid one lower, and each shift goes to the helper's oid listener. The in-memory
 * list and the adapter are updated last, so list positions line up with oids again.
 */
package app.browser.menu;

import android.database.Cursor;
import android.database.DatabaseUtils;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import app.bookmarks.BookmarkDatabaseHelper;
import app.bookmarks.HistoryAdapter;
import app.bookmarks.HistoryItem;
import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class BookmarkActionListener implements HistoryAdapter.HistoryClickListener {
    public final MainActivity activity;

    @Override
    public void onItemClick(HistoryItem bookmark) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        activity.closeRightDrawer();
        String url = bookmark.url;
        // A bookmark with no url throws Kotlin's uninitialized-property error and does not load.
        if (url == null) {
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }
        activity.loadUrl(url);
    }

    /**
     * The row at list position index has oid index + 1, as SQLite rowids start at 1.
     */
    @Override
    public void onDeleteClick(HistoryItem bookmark, int index) {
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        HistoryAdapter bookmarksAdaptor;
        BookmarkDatabaseHelper helper = activity.bookmarkDbHelper;
        int toastId;
        // With no helper, neither the database nor the list is touched, and only the failure toast
        // shows.
        if (helper != null) {
            // The name is captured once, so the loop and the final delete use it even if
            // helper.tableName is reassigned during renames.
            String currentTable = helper.tableName;
            // Move every following entry one oid down, renaming folder tables to match
            int oid = index + 2;
            // The count is read before any delete and does not change in the loop, so with 5 rows
            // and index 2 the loop visits oids 4 and 5.
            while (oid <= DatabaseUtils.queryNumEntries(helper.database, currentTable)) {
                // Only the type column is read; if no row has this oid, the rename is skipped but
                // the shift is still reported.
                Cursor cursor = helper.database.query(currentTable, new String[]{"type"}, StringUtils.concat("oid = ", oid), null, null, null, null);
                if (cursor.moveToNext()) {
                    if (cursor.getString(cursor.getColumnIndex("type")).equals("folder")) {
                        String oldTableName = currentTable + "_" + oid;
                        // For table T, a folder at oid 4 has table T_4, which becomes T_3.
                        String newTableName = StringUtils.newBuilderOf(currentTable, "_").append(oid - 1).toString();
                        helper.database.execSQL("ALTER TABLE " + oldTableName + " RENAME TO " + newTableName);
                        helper.renameFolder(oldTableName, newTableName);
                        if (oldTableName.equals(helper.tableName)) {
                            helper.tableName = newTableName;
                        }
                    }
                }
                cursor.close();
                // This is reported for every later oid, folder or not, so deleting index 2 of 5
                // sends (4,3) then (5,4).
                helper.oidListener.onOidChanged(oid, oid - 1);
                oid++;
            }
            // The delete runs only after all renames, on oid index + 1, so index 2 removes oid 3.
            helper.database.execSQL("DELETE FROM " + currentTable + " WHERE oid = " + (index + 1));
            helper.database.execSQL("VACUUM");
            // The new oid -1 marks the removed row as gone rather than moved.
            helper.oidListener.onOidChanged(index + 1, -1);
            // Removing by position keeps the list aligned with the table, since position index
            // held oid index + 1.
            activity.bookmarks.remove(index);
            bookmarksAdaptor = activity.bookmarksAdaptor;
            if (bookmarksAdaptor != null) {
                bookmarksAdaptor.setBookmarks(activity.bookmarks);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("bookmarksAdaptor");
            throw null;
        } else {
            toastId = R.string.delete_failed;
        }
        activity.showToast(toastId);
    }

    public BookmarkActionListener(MainActivity activity) {
        this.activity = activity;
    }
}

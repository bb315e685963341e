/*
 * Opens the bookmarks SQLite database, keeps it writable in a public field and creates the base
 * table on first open. Folder tables are named by chaining oids onto the base name. renameFolder
 * keeps that chain intact below a folder whose table got a new name.
 */
package app.bookmarks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Bookmark store: rows (type, icon, title, link) addressed by oid in tableName; a folder's rows
 * sit in the table named tableName + "_" + the folder's oid.
 */
public final class BookmarkDatabaseHelper extends SQLiteOpenHelper {
    public SQLiteDatabase database;
    public String tableName = "bookmarks";
    public OidListener oidListener;

    public interface OidListener {
        void onOidChanged(int oid, int newOid);
    }

    public BookmarkDatabaseHelper(Context context) {
        super(context, "bookmarks.db", null, 1);
        // Opened in the constructor, so the first construction runs onCreate right away.
        database = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmarks (type TEXT, icon BLOB, title TEXT, link TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * After a folder's table was renamed from oldTableName to newTableName, renames the tables of
     * the folders nested in it (oldTableName_n becomes newTableName_n).
     */
    public void renameFolder(String oldTableName, String newTableName) {
        String prefix = oldTableName + "_";
        ArrayList<String> nested = new ArrayList<>();
        // substr compares the exact prefix, where LIKE would read its underscore as a wildcard.
        // Deeper tables such as oldTableName_n_m match too.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND substr(name, 1, ?) = ?",
                new String[]{String.valueOf(prefix.length()), prefix});
        while (cursor.moveToNext()) {
            nested.add(cursor.getString(0));
        }
        // Every name is read and the cursor closed before any table is renamed.
        cursor.close();
        for (String name : nested) {
            // Example: old bookmarks_3 and new bookmarks_7 turn table bookmarks_3_5 into
            // bookmarks_7_5.
            database.execSQL("ALTER TABLE " + name + " RENAME TO " + newTableName + name.substring(oldTableName.length()));
        }
    }
}

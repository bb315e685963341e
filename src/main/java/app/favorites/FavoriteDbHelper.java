/*
 * Keeps favorites in a SQLite table favorite_videos (name, link, time and selected, all text) in
 * favorite.db at version 1. The constructor opens one writable database that every call reuses.
 * loadFavorites returns name and link newest-first by time, with each entry unselected, and
 * deleteFavorite removes rows by link.
 */
package app.favorites;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.download.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class FavoriteDbHelper extends SQLiteOpenHelper {
    public final SQLiteDatabase database;

    public FavoriteDbHelper(Context context) {
        super(context, "favorite.db", null, 1);
        this.database = this.getWritableDatabase();
    }

    public int deleteFavorite(String key) {
        // Returns the number of deleted rows; all rows sharing the link are removed together, so 0
        // means none matched.
        return this.database.delete("favorite_videos", "link = ?", new String[]{key});
    }

    public ArrayList<VideoItem> loadFavorites() {
        Cursor cursor = this.database.query("favorite_videos", new String[]{"name", "link"}, null, null, null, null, "time DESC");
        ArrayList<VideoItem> list = new ArrayList<>();

        while (cursor.moveToNext()) {
            VideoItem favorite = new VideoItem();
            favorite.name = cursor.getString(cursor.getColumnIndex("name"));
            favorite.link = cursor.getString(cursor.getColumnIndex("link"));
            favorite.selected = false;
            list.add(favorite);
        }

        cursor.close();
        return list;
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE favorite_videos (name TEXT, link TEXT, time TEXT, selected TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}

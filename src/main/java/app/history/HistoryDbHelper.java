package app.history;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Single-table store for browsing history at schema version 1.
 */
public class HistoryDbHelper extends SQLiteOpenHelper {
    /**
     * Field initializers run after super returns, so the name and version are already set when
     * this first open creates the table through onCreate.
     */
    public SQLiteDatabase database = getWritableDatabase();

    public HistoryDbHelper(Context context) {
        super(context, "history.db", null, 1);
    }

    /**
     * Records a visited page. A page visited again keeps one row, with its new title and time. The
     * time text is fixed-width, so its text order is its time order.
     */
    public void addVisitedPage(String title, String link) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("link", link);
        values.put("time", new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.US).format(new Date()));
        if (database.update("visited_pages", values, "link = ?", new String[]{link}) <= 0) {
            database.insert("visited_pages", null, values);
        }
    }

    public void clearVisitedPages() {
        database.execSQL("DELETE FROM visited_pages");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE visited_pages (title TEXT, link TEXT, time TEXT)");
    }

    /**
     * Raising the version leaves the existing schema unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //Nothing to do
    }
}

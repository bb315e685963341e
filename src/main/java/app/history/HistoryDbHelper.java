package app.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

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
    public void onUpgrade(SQLiteDatabase db, int older, int newer) {
        //Nothing to do
    }
}

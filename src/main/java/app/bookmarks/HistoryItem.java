/*
 * Plain holder for one history entry; the adapter requires title.
 */
package app.bookmarks;

import android.graphics.drawable.Drawable;

public final class HistoryItem {
    public String date;
    public String type;
    public String title;
    public String url;
    public Drawable icon;
}

/*
 * Passes a tap on a history row's title to the adapter's listener, with the row's item.
 */
package app.bookmarks;

import android.view.View;

public final class HistoryItemClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryClickListener listener;
    public final HistoryItem item;

    @Override
    public final void onClick(final View v) {
        this.listener.onItemClick(this.item);
    }

    public HistoryItemClickListener(HistoryAdapter.HistoryClickListener listener, HistoryItem item) {
        this.listener = listener;
        this.item = item;
    }
}

/*
 * Passes a delete tap on a history row to the adapter's listener, with that row's item and
 * position.
 */
package app.bookmarks;

import android.view.View;

public final class HistoryDeleteClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryClickListener listener;
    public final HistoryItem item;
    /**
     * The position at bind time; it is updated only when the row is bound again.
     */
    public final int position;

    @Override
    public final void onClick(final View v) {
        this.listener.onDeleteClick(this.item, this.position);
    }

    public HistoryDeleteClickListener(HistoryAdapter.HistoryClickListener listener, HistoryItem item, int position) {
        this.listener = listener;
        this.item = item;
        this.position = position;
    }
}

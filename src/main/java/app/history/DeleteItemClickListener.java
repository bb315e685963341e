/*
 * Click handler for a history row's delete icon; it passes the bound page and position to the
 * history click listener's onItemDelete.
 */
package app.history;

import android.view.View;

public final class DeleteItemClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryClickListener listener;
    public final VisitedPage page;
    /**
     * This is the position from the last bind, not one read at click time.
     */
    public final int position;

    public DeleteItemClickListener(HistoryAdapter.HistoryClickListener listener, VisitedPage page, int position) {
        this.listener = listener;
        this.page = page;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemDelete(this.page, this.position);
    }
}

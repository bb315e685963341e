/*
 * Click handler for a whole history row; it hands the bound page to the history click listener's
 * onItemOpen.
 */
package app.history;

import android.view.View;

public final class OpenItemClickListener implements View.OnClickListener {
    public final HistoryAdapter.HistoryClickListener listener;
    public final VisitedPage page;

    public OpenItemClickListener(HistoryAdapter.HistoryClickListener listener, VisitedPage page) {
        this.listener = listener;
        this.page = page;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemOpen(this.page);
    }
}

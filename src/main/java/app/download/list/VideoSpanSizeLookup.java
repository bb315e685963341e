/*
 * Tells the held GridLayoutManager how many columns each position occupies. The span count is read
 * on each call.
 */
package app.download.list;

import androidx.recyclerview.widget.GridLayoutManager;

public final class VideoSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager manager;

    public VideoSpanSizeLookup(GridLayoutManager gridLayoutManager) {
        this.manager = gridLayoutManager;
    }

    // The item at position 2 fills the whole row.
    @Override
    public int getSpanSize(int position) {
        // With a span count of 3, positions 0 and 1 take one column each, and position 2 needs all
        // 3, so it wraps onto its own row.
        return position != 2 ? 1 : this.manager.getSpanCount();
    }
}

package app.favorites;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A SpanSizeLookup used in the [GridLayoutManager].
 * The item at position 2 takes the full span count of the grid; every other item takes one span.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final GridLayoutManager manager;

    @Override
    public int getSpanSize(int position) {
        return position != 2 ? 1 : this.manager.getSpanCount();
    }

    /**
     * The span count is read on every getSpanSize call, so a change to it applies on the next layout pass.
     */
    public GridSpanSizeLookup(GridLayoutManager manager) {
        super();
        this.manager = manager;
    }
}

/*
 * Gives every RecyclerView item a top and bottom offset of 4 sp converted to pixels, so two
 * adjacent items sit 8 sp apart; the base offsets are replaced because super is never called.
 */
package app.animation;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Imposta la spaziatura verticale tra gli elementi della RecyclerView.
 */
public final class SpacingDecoration extends DividerItemDecoration {

    /**
     * Context whose display metrics are used for the sp-to-pixel conversion; it is kept separately
     * from the context passed to the base class.
     */
    public final Context displayContext;

    public SpacingDecoration(Context context, int orientation, Context displayContext) {
        super(context, orientation);
        this.displayContext = displayContext;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        int spacingSp = 4;
        // Math.ceil rounds up, so 4 sp at a scaled density of 2.625 gives 10.5, stored as 11
        // pixels.
        int spacingPx = (int) Math.ceil(
                TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        (float) spacingSp,
                        displayContext.getResources().getDisplayMetrics()
                )
        );
        outRect.top = spacingPx;
        outRect.bottom = spacingPx;
    }
}

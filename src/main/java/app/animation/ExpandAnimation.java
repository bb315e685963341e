/*
 * Grows a view's layout height from zero toward targetHeight over the animation, rewriting the
 * height and requesting a new layout pass on every frame.
 */
package app.animation;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animazione per espansione di un elemento.
 *
 * @param view vista dell'elemento
 * @param targetHeight altezza dell'elemento
 */
public final class ExpandAnimation extends Animation {

    public final View view;
    public final int targetHeight;

    public ExpandAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(
            float interpolatedTime,
            Transformation transformation
    ) {
        // The final frame switches to WRAP_CONTENT, so the view settles at its measured size
        // rather than at a fixed number; earlier frames scale linearly, e.g. 200 at 0.5 gives 100.
        view.getLayoutParams().height = interpolatedTime == 1f
                ? ViewGroup.LayoutParams.WRAP_CONTENT
                : (int) (targetHeight * interpolatedTime);
        view.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        // Tells the animation framework that the view's bounds change during the run.
        return true;
    }
}

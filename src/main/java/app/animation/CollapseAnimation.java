/*
 * Shrinks a view's layout height from targetHeight down to zero over the animation, then hides it;
 * each frame rewrites the height and requests a new layout pass.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animazione per collassare un elemento espanso.
 *
 * @param view vista dell'elemento
 * @param targetHeight altezza dell'elemento
 */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public CollapseAnimation(View view, int targetHeight) {
        this.view = view;
        this.targetHeight = targetHeight;
    }

    @Override
    public void applyTransformation(
            float interpolatedTime,
            Transformation transformation
    ) {

        // On the final frame the view is set to GONE instead of being left at height zero.
        if (interpolatedTime == 1f) {
            view.setVisibility(View.GONE);
        } else {
            // Example: targetHeight 200 at interpolatedTime 0.25 gives 200 - 50 = 150 pixels.
            view.getLayoutParams().height =
                    targetHeight - (int) (targetHeight * interpolatedTime);
            view.requestLayout();
        }

    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}

package app.animation;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animazione per collassare un elemento espanso.
 *
 * @param view vista dell'elemento
 * @param targetHeightVal altezza dell'elemento
 */
public final class CollapseAnimation extends Animation {
    public final View view;
    public final int targetHeight;

    public CollapseAnimation(View view, int targetHeightVal) {
        this.view = view;
        targetHeight = targetHeightVal;
    }

    @Override
    public void applyTransformation(
            float interpolatedTime,
            Transformation transformation
    ) {

        // The last frame hides the view with GONE. Its layout height is left at the last
        // intermediate value.
        if (interpolatedTime == 1f) {
            view.setVisibility(View.GONE);
        } else {
            // The truncated product is subtracted, so the height stays between 0 and the target.
            // For example, 200 at 0.25 gives 150.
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

package app.animation;

import android.view.animation.Animation;
import android.widget.ScrollView;

/**
 * ScrollView listener per scorrere in basso la vista una volta terminata un'animazione.
 *
 * @param scrollAfter booleano per far scorrere in basso la vista, a seconda della visibilità dell'elemento
 * @param scrollView vista supportata
 */
public final class ScrollOnEndListener implements Animation.AnimationListener {

    public final ScrollView scrollView;
    /**
     * Boxed Boolean. A null value throws on unboxing when the animation ends.
     */
    public final Boolean scrollAfter;

    public ScrollOnEndListener(Boolean scrollAfter, ScrollView scrollView) {
        this.scrollView = scrollView;
        this.scrollAfter = scrollAfter;
    }


    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationEnd(Animation animation) {
        if (scrollAfter) {
            // Posted so the scroll runs after the pending layout and can reach the new bottom.
            scrollView.post(new ScrollToBottomRunnable(scrollView));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {}
}

/*
 * When run, scrolls the given ScrollView to its bottom with FOCUS_DOWN; ScrollOnEndListener posts
 * it once an animation ends.
 */
package app.animation;

import android.widget.ScrollView;

public final class ScrollToBottomRunnable implements Runnable {

    public final ScrollView scrollView;

    public ScrollToBottomRunnable(ScrollView scrollView) {
        this.scrollView = scrollView;
    }

    @Override
    public final void run() {
        scrollView.fullScroll(ScrollView.FOCUS_DOWN);
    }
}

/*
 * Keeps TutorialActivity in step with the ViewPager: each page selection stores the new index in
 * the activity's currentPage field and then calls the static updateDots with that activity.
 */
package app.tutorial;

import androidx.viewpager.widget.ViewPager;

import com.drasavik.downloadvideos.tutorial.TutorialActivity;

public final class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {

    public final TutorialActivity activity;

    public TutorialPageChangeListener(TutorialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The index is stored on the activity before updateDots is handed the activity; updateDots
        // is not passed the index itself.
        activity.currentPage = position;
        TutorialActivity.updateDots(activity);
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

}

/*
 * Runs a four-page tutorial. A ViewPager backed by TutorialPagerAdapter, a page-change listener
 * and three navigation controls (TutorialNavClickListener codes 0, 1 and 2) are all given this
 * activity. Four dot images show the current page. currentPage holds the shown page index, and
 * updateDots repaints the dots from it. sourceActivity records which screen opened the tutorial
 * and defaults to SplashActivity's simple name.
 */
package com.drasavik.downloadvideos.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.tutorial.TutorialPageChangeListener;
import app.tutorial.TutorialPagerAdapter;
import app.tutorial.TutorialPrefs;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.SplashActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.TutorialNavClickListener;

public final class TutorialActivity extends AppCompatActivity {

    public TutorialPrefs tutorialPreferences;
    public PagerAdapter pagerAdapter;
    public String sourceActivity;
    /**
     * Dots in page order, so index i matches page i; filled at the end of onCreate.
     */
    public final ArrayList<ImageView> dotViews = new ArrayList<>();
    /**
     * Index into dotViews; it must stay within 0..3 or updateDots throws
     * IndexOutOfBoundsException.
     */
    public int currentPage;

    public HashMap viewCache;

    public static final void updateDots(final TutorialActivity activity) {
        Iterator<ImageView> dotIterator = activity.dotViews.iterator();

        while (dotIterator.hasNext()) {
            ImageView dot = dotIterator.next();
            // Every dot is reset first, so only one ends up selected; a color resource is used as
            // the image.
            dot.setImageResource(R.color.dotUnSelected);
        }

        // For example, a currentPage of 2 highlights dot3.
        activity.dotViews.get(activity.currentPage).setImageResource(R.color.dotSelected);
    }

    /**
     * Starts MainActivity without finishing this activity.
     */
    public static final void openMainActivity(final TutorialActivity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_tutorial);
        tutorialPreferences = new TutorialPrefs(this);

        // The preference key itself comes from the fromActivity string resource, read through
        // tutorialPreferences.
        sourceActivity = tutorialPreferences.preferences.getString(tutorialPreferences.getString(R.string.fromActivity), SplashActivity.class.getSimpleName());
        pagerAdapter = new TutorialPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) this.findCachedView(R.id.viewPager);
        viewPager.setAdapter(this.pagerAdapter);
        ((ViewPager) this.findCachedView(R.id.viewPager))
                .addOnPageChangeListener(new TutorialPageChangeListener(this));
        ((ImageView) this.findCachedView(R.id.nxtButton))
                .setOnClickListener(new TutorialNavClickListener(0, this));
        ((ImageView) this.findCachedView(R.id.prevButton))
                .setOnClickListener(new TutorialNavClickListener(1, this));
        ((TextView) this.findCachedView(R.id.skipButton))
                .setOnClickListener(new TutorialNavClickListener(2, this));
        // Added in page order; calling updateDots before this point would fail on the empty list.
        this.dotViews.add((CircleImageView) this.findCachedView(R.id.dot1));
        this.dotViews.add((CircleImageView) this.findCachedView(R.id.dot2));
        this.dotViews.add((CircleImageView) this.findCachedView(R.id.dot3));
        this.dotViews.add((CircleImageView) this.findCachedView(R.id.dot4));
    }


    /**
     *  Looks up a view by id and caches it
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // An id that cannot be resolved is cached as null and looked up again on every later call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

}

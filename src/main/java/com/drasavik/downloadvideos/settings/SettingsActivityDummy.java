/*
 * Runs the settings screen. onCreate reads the saved default browser title and the Wi-Fi-only
 * download flag from the "DefaultBrowser" preferences, shows them with the download directory, and
 * gives each listed control a SettingsClickListener built on this activity. onResume shows a
 * native ad and the subscription button unless a purchase is already recorded; otherwise it hides
 * both. toggleExpand animates a section open or shut, with the duration scaled to its height in
 * dp. Every view lookup goes through findCachedView, which keeps a map from id to view for each
 * activity.
 */
package com.drasavik.downloadvideos.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import app.actions.AdHelpersKt;
import app.animation.CollapseAnimation;
import app.animation.ExpandAnimation;
import app.animation.ScrollOnEndListener;
import app.dialog.RatingDialog;
import app.dialog2.SettingsClickListener;
import app.tutorial.TutorialPrefs;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public final class SettingsActivityDummy extends AppCompatActivity {

    public RatingDialog customDialog;
    public TutorialPrefs tutorialPreferences;
    /**
     * Wi-Fi-only download flag as read in onCreate; false when it was never saved.
     */
    public boolean downloadWithWifi;
    /**
     * Raw map from boxed view id to View, created lazily by findCachedView.
     */
    public HashMap viewCache;

    /**
     * Label of the default browser, replaced in onCreate by the saved value or the google_url
     * string.
     */
    public String defaultBrowserTitle = "";

    /**
     *  Expands or collapses the given section and switches its arrow icon
     */
    public static final void toggleExpand(final SettingsActivityDummy activity, final View section, final ImageView arrow, final boolean scrollAfter) {
        // Any state other than GONE counts as open, so an INVISIBLE section is collapsed too.
        if (section.getVisibility() != View.GONE) {
            // Collapse starts from the current measured height, so this relies on the section
            // having been laid out.
            int measuredHeight = section.getMeasuredHeight();
            Animation collapseAction = new CollapseAnimation(section, measuredHeight);
            Resources res = section.getContext().getResources();
            float heightDpExact = measuredHeight / res.getDisplayMetrics().density;
            int heightDp = (int) heightDpExact;
            // The duration is 3 ms per dp: 200 px at density 2.0 is 100 dp, giving 300 ms. The
            // cast truncates, so a section under 1 dp gets a duration of zero.
            collapseAction.setDuration(3 * heightDp);
            section.startAnimation(collapseAction);
            arrow.setImageResource(R.drawable.ic_arrow_down);
        } else {
            // Looked up only to be passed, along with scrollAfter, to the listener that runs when
            // the expansion ends.
            ScrollView scrollView = (ScrollView) activity.findCachedView(R.id.scrollView2);
            // Measures at the parent's exact width with
            // unbounded height, giving the full content height to expand to. If the parent is not
            // laid out yet, its width is 0 and the target is wrong.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(((View) section.getParent()).getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            section.measure(widthSpec, heightSpec);
            int targetHeight = section.getMeasuredHeight();
            // The height is shrunk to 1 px before the section becomes visible, so it starts tiny
            // and the expand animation grows it toward targetHeight.
            section.getLayoutParams().height = 1;
            section.setVisibility(View.VISIBLE);
            Animation expandAction = new ExpandAnimation(section, targetHeight);
            Resources res = section.getContext().getResources();
            float targetHeightDp = targetHeight / res.getDisplayMetrics().density;
            int heightDp = (int) targetHeightDp;
            // Uses the same 3 ms per dp timing as the collapse branch, based on the measured
            // target height.
            expandAction.setDuration(3 * heightDp);
            section.startAnimation(expandAction);
            expandAction.setAnimationListener(new ScrollOnEndListener(scrollAfter, scrollView));
            arrow.setImageResource(R.drawable.ic_arrow_up);
        }
    }

    /**
     * Static counterpart of getIntegerResource, reading through the given activity's resources.
     */
    public static final int readIntegerResource(SettingsActivityDummy activity, int id) {
        return activity.getResources().getInteger(id);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_settings_dummy);
        tutorialPreferences = new TutorialPrefs(this);
        // The browser title and the Wi-Fi flag share this private preferences file, so anything
        // that writes them must use the same file name.
        SharedPreferences sharedPreferences = this.getSharedPreferences("DefaultBrowser", MODE_PRIVATE);
        // The key is spelled "default_Tittle" and must match exactly wherever it is written. When
        // the key is absent, the google_url string is shown instead.
        this.defaultBrowserTitle = String.valueOf(sharedPreferences.getString("default_Tittle",this.getStringResource(R.string.google_url)));
        this.downloadWithWifi = sharedPreferences.getBoolean("downloadWithWifi", false);
        TextView defaultBrowser = (TextView) this.findCachedView(R.id.text5);
        defaultBrowser.setText(this.defaultBrowserTitle);
        // The switch image mirrors the stored flag: active when it is true, inactive otherwise.
        if (this.downloadWithWifi) {
            ((ImageView) this.findCachedView(R.id.switchDownloadWifi)).setImageResource(R.drawable.ic_active_wifi_switch);
        } else {
            ((ImageView) this.findCachedView(R.id.switchDownloadWifi)).setImageResource(R.drawable.ic_inactive_wifi_switch);
        }
        String downloadPath = DownloadManager.getDownloadDirectory();
        // When no directory is returned, text2 keeps whatever text the layout gave it.
        if (downloadPath != null) {
            TextView downloadLocation = (TextView) this.findCachedView(R.id.text2);
            downloadLocation.setText(downloadPath);
        }

        ((ImageView) this.findCachedView(R.id.switchDownloadWifi)).setOnClickListener(new SettingsClickListener(this));
        ((ImageView) this.findCachedView(R.id.dropDownDownloadLocation)).setOnClickListener(new SettingsClickListener(this));
        ((ImageView) this.findCachedView(R.id.dropDownBrowser)).setOnClickListener(new SettingsClickListener(this));
        ((ImageView) this.findCachedView(R.id.helpDropdown)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text6)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text7)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text8)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text11)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text12)).setOnClickListener(new SettingsClickListener(this));
        ((TextView) this.findCachedView(R.id.text10)).setOnClickListener(new SettingsClickListener(this));
        ((ImageView) this.findCachedView(R.id.backButtonSettings)).setOnClickListener(new SettingsClickListener(this));
        ((ImageView) this.findCachedView(R.id.goToSubscriptionSettings)).setOnClickListener(new SettingsClickListener(this));
    }


    /**
     *  Looks up a view by id and caches it
     */
    public View findCachedView(int viewId) {
        // The map is created on the first lookup, not at construction.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // An id that findViewById cannot resolve is stored as null, so it is looked up again on
        // every later call.
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        // Returns null when the id is not in the inflated layout, and the casting callers would
        // then fail.
        return view;
    }

    /**
     *  Return integer resources
     */
    public final int getIntegerResource(int id) {
        return this.getResources().getInteger(id);
    }

    /**
     *  Return string resources
     */
    public final String getStringResource(int id) {
        return this.getResources().getString(id);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so the ad and the button follow the purchase state each time
        // the screen returns to the foreground.
        if (!AdHelpersKt.isAlreadyPurchased(this)) {
            FrameLayout layout = (FrameLayout) this.findCachedView(R.id.settingsNativeAdLayoutHolder);
            String adUnitId = this.getResources().getString( R.string.native_ad_settings);
            // Fills the holder using the native_ad_layout template and the settings ad unit id.
            AdHelpersKt.loadNativeAd(this, layout, R.layout.native_ad_layout, adUnitId);
            ImageView subscriptionButton = (ImageView) this.findCachedView(R.id.goToSubscriptionSettings);
            subscriptionButton.setVisibility(View.VISIBLE);
        } else {
            FrameLayout layout = (FrameLayout) this.findCachedView(R.id.settingsNativeAdLayoutHolder);
            // Once a purchase is found, the holder and the subscription button are removed from
            // layout rather than only hidden.
            layout.setVisibility(View.GONE);
            ImageView subscriptionButton = (ImageView) this.findCachedView(R.id.goToSubscriptionSettings);
            subscriptionButton.setVisibility(View.GONE);
        }
    }
}

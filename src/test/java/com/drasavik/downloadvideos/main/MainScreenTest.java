/*
 * Robolectric tests for MainActivity's home screen: drawer entries, rating and exit prompts, the
 * browser menu, bottom tabs, home site tiles and bookmarks. Each test builds a fresh activity.
 * Helpers click and then idle the main looper so posted work runs, and lay lists out at a fixed
 * size so view holders exist. Other helpers read the URL last loaded in the newest browser window
 * and list the links stored in the bookmarks table. Browser-menu rows are chosen by their title
 * text rather than their index, so the tests do not depend on menu order.
 */
package com.drasavik.downloadvideos.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.downloadvideos.adsAndSubscription.SubscriptionActivity;
import com.drasavik.downloadvideos.settings.PrivacyPolicy;
import com.drasavik.downloadvideos.settings.SettingsActivityDummy;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;
import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.browser.BrowserManager;
import app.browser.tabs.PopupMenuModel;
import app.dialog.ExitDialog;
import app.dialog.RateUsDialog;
import app.dialog.RatingDialog;
import app.download.list.DownloadsFragment;
import app.download.list.SavedFragment;
import app.favorites.FavoritesFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity activity;

    @Before
    public void startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first window fetches the filter list: point it at this machine, not the internet.
        activity.getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:1/").commit();
        // Runs whatever the activity posted while starting, so each test begins from a settled
        // home screen.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    /** The drawer slides on drawn frames, which Robolectric does not draw: run the last one. */
    private void settleDrawer() {
        // Advancing the clock by one second and calling computeScroll lets the drawer's slide
        // reach its end, so isLeftDrawerOpen reports the final state.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.drawer).computeScroll();
        idle();
    }

    private Intent started() {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * A RecyclerView with no layout has no view holders, so findViewHolderForAdapterPosition would
     * return null without this 800 by 2000 layout.
     */
    private RecyclerView laidOut(int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 2000);
        return list;
    }

    private Fragment shownInMain() {
        // Null here means no fragment is in the main container, which is how the home screen
        // appears in these tests.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main);
    }

    private String lastLoadedUrl() {
        BrowserManager manager = activity.browserWindowManager;
        // The newest window is the last in the list; its WebView shadow records the last URL
        // passed to it.
        return shadowOf(manager.windows.get(manager.windows.size() - 1).webView).getLastLoadedUrl();
    }

    /** Picks a browser-menu row by its title, as a tap on it would. */
    private void browserMenu(int titleId) {
        click(R.id.moreIcon2);
        List<PopupMenuModel> items = activity.browserPowerMenu.getItemList();
        // The loop does not stop at a match, so every row with that title is clicked;
        // performItemClick gets a null view and uses the index as both position and id.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).title.equals(activity.getString(titleId))) {
                activity.browserPowerMenu.getMenuListView().performItemClick(null, i, i);
            }
        }
        idle();
    }

    private List<String> storedLinks() {
        List<String> links = new ArrayList<>();
        // Ordered by oid, the SQLite row id, so links come back in insertion order.
        Cursor cursor = activity.bookmarkDbHelper.database.query("bookmarks", new String[]{"link"}, null, null, null, null, "oid");
        while (cursor.moveToNext()) {
            links.add(cursor.getString(0));
        }
        cursor.close();
        return links;
    }

    @Test
    public void drawerEntriesOpenWhatTheyName() {
        click(R.id.menuIcon);
        settleDrawer();
        assertTrue(activity.isLeftDrawerOpen());

        // Choosing Saved in the drawer both shows SavedFragment and closes the drawer.
        click(R.id.goToSavedDrawer);
        assertTrue(shownInMain() instanceof SavedFragment);
        settleDrawer();
        assertFalse(activity.isLeftDrawerOpen());
        click(R.id.goToHomeDrawer);
        assertNull(shownInMain());

        click(R.id.settingsDrawer);
        assertEquals(SettingsActivityDummy.class.getName(), started().getComponent().getClassName());
        click(R.id.privacyPolicyDrawer);
        assertEquals(PrivacyPolicy.class.getName(), started().getComponent().getClassName());
        click(R.id.goToSubscriptionMain);
        assertEquals(SubscriptionActivity.class.getName(), started().getComponent().getClassName());
        click(R.id.shareAppDrawer);
        // Sharing goes through a chooser whose wrapped intent is ACTION_SEND.
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        // Rate us: fewer than five stars sends feedback, five open the store listing and are kept.
        click(R.id.rateUsDrawer);
        RateUsDialog rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBarRateUs)).setRating(3);
        click(rate, R.id.dialogYesButton);
        Intent mail = started();
        assertEquals(Intent.ACTION_SEND, ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        assertFalse(activity.alreadyRated);

        click(R.id.rateUsDrawer);
        rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        ((RatingBar) rate.findViewById(R.id.ratingBarRateUs)).setRating(5);
        click(rate, R.id.dialogYesButton);
        // Five stars opens the store listing for this package and saves alreadyRated in the
        // DefaultBrowser preferences.
        assertEquals("market://details?id=" + activity.getPackageName(), started().getDataString());
        assertTrue(activity.getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE).getBoolean("alreadyRated", false));

        click(R.id.rateUsMain);
        rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        // Pressing no closes the prompt without starting anything.
        click(rate, R.id.dialogNoButton);
        assertFalse(rate.isShowing());
        assertNull(started());
    }

    @Test
    public void browserMenuCopyLinkCopiesTheShownWindowsAddress() {
        activity.loadUrl("http://a.example/");
        activity.loadUrl("http://b.example/");
        idle();
        // Closing the window on screen from the tab list shows the other one, with its address.
        MainActivity.updateBookmarkPanel(activity, false);
        laidOut(R.id.bookmarkRecyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visitedPageDelete).performClick();
        idle();
        assertEquals("http://a.example/", ((EditText) activity.findViewById(R.id.urlBox)).getText().toString());
        browserMenu(R.string.copy_link);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://a.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void bottomTabsSwitchTheFragmentInMain() {
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        tabs.getTabAt(1).select();
        idle();
        assertTrue(shownInMain() instanceof DownloadsFragment);
        // The selected tab shows its selected image, while tab 0 switches to its unselected image.
        assertEquals(View.VISIBLE, tabs.getTabAt(1).getCustomView().findViewById(R.id.imageViewTabSelected).getVisibility());
        assertEquals(View.VISIBLE, tabs.getTabAt(0).getCustomView().findViewById(R.id.imageViewTabUnSelected).getVisibility());

        // The mirrored strip selects the same tab.
        laidOut(R.id.rvFragmentTabs).findViewHolderForAdapterPosition(2).itemView.performClick();
        idle();
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(shownInMain() instanceof SavedFragment);

        tabs.getTabAt(3).select();
        idle();
        assertTrue(shownInMain() instanceof FavoritesFragment);
        tabs.getTabAt(0).select();
        idle();
        assertNull(shownInMain());
    }

    @Test
    public void siteTapLoadsItsUrlAndWhatsappOpensItsScreen() {
        RecyclerView sites = laidOut(R.id.homeSites);
        // The home screen has seven site tiles. Tile 0 loads the URL from the facebook_url string
        // resource in the browser.
        assertEquals(7, sites.getAdapter().getItemCount());
        sites.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        assertEquals(activity.getString(R.string.facebook_url), lastLoadedUrl());

        // Returns to home so the tiles are shown and laid out again after the browser took over.
        activity.resetToHome();
        sites = laidOut(R.id.homeSites);
        // Tile 6, the last one, starts an activity rather than loading a page.
        sites.findViewHolderForAdapterPosition(6).itemView.performClick();
        idle();
        assertEquals(WhatsappActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void bookmarksAreAddedOpenedDeletedAndCleared() {
        // Each page is loaded and bookmarked in turn, so bookmarks hold a, b, c in that order.
        for (String url : new String[]{"http://a.example/", "http://b.example/", "http://c.example/"}) {
            activity.loadUrl(url);
            idle();
            browserMenu(R.string.add_bookmark);
        }
        // The same page again is skipped.
        browserMenu(R.string.add_bookmark);
        // Re-adding the page already shown (c) leaves the count at three.
        assertEquals(3, activity.bookmarks.size());

        browserMenu(R.string.bookmarks);
        RecyclerView list = laidOut(R.id.bookmarkRecyclerView);
        assertEquals(3, list.getAdapter().getItemCount());
        // Tapping a bookmark's title loads its link, here a.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visitedPageTitle).performClick();
        idle();
        assertEquals("http://a.example/", lastLoadedUrl());

        // Deleting row 1 removes b from both the table and the adapter.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visitedPageDelete).performClick();
        idle();
        List<String> left = new ArrayList<>();
        left.add("http://a.example/");
        left.add("http://c.example/");
        assertEquals(left, storedLinks());
        assertEquals(2, list.getAdapter().getItemCount());
        // The list is laid out again after the change, so row 1 is now c; deleting it leaves only
        // a.
        laidOut(R.id.bookmarkRecyclerView).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.visitedPageDelete).performClick();
        idle();
        assertEquals(left.subList(0, 1), storedLinks());

        click(R.id.deleteAllBookmarks);
        // Clearing all asks first; after yes, both the table and the adapter are empty.
        click(ShadowDialog.getLatestDialog(), R.id.dialogYesButton);
        assertTrue(storedLinks().isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void backAtRootAsksForRatingThenOffersExit() {
        // At the root screen, the first back press asks for a rating.
        activity.onBackPressed();
        RateUsDialog rate = (RateUsDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        ((RatingBar) rate.findViewById(R.id.ratingBarRateUs)).setRating(5);
        // After a five-star rating, the next back press shows the exit dialog instead of the
        // rating prompt.
        click(rate, R.id.dialogYesButton);

        activity.onBackPressed();
        ExitDialog exit = (ExitDialog) ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        // Pressing no on the exit dialog keeps the activity running.
        click(exit, R.id.dialogNoButtonExit);
        assertFalse(activity.isFinishing());

        // With no ad at hand the plain exit confirm asks instead.
        activity.exitNativeAd = null;
        activity.onBackPressed();
        // Without an ad, back shows a RatingDialog as the exit confirm. No keeps the activity, and
        // yes on the next one finishes it.
        RatingDialog confirm = (RatingDialog) ShadowDialog.getLatestDialog();
        click(confirm, R.id.dialogNoButton);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(ShadowDialog.getLatestDialog(), R.id.dialogYesButton);
        assertTrue(activity.isFinishing());
    }
}

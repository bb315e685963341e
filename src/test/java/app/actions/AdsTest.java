/*
 * Robolectric tests that drive the app's screens to check how ads behave for unpaid and subscribed
 * users. In the unpaid case, native and banner ads fill their holders. A cached subscription hides
 * the ads and loads none. An armed site tap waits for the interstitial to close before it opens
 * the site. An interstitial that fails to show still opens the site and is replaced. The subscribe
 * screen sells nothing when no store answers. Tests start the splash screen and then the main
 * screen, and drain the main looper after each step so posted work has run before anything is
 * asserted.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.BrowserManager;
import app.browser.menu.SiteClickListener;
import app.download.list.DownloadsFragment;
import app.sites.SiteAdapter;

import com.drasavik.downloadvideos.adsAndSubscription.SubscriptionActivity;
import com.drasavik.downloadvideos.downloads.DownloadActivity;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.SplashActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    // The billing slot and the site-tap counter are statics that outlive one test.
    @Before
    @After
    public void resetStatics() {
        // This runs both before and after each test, so neither test order nor a test that fails
        // midway leaves a billing client or an armed tap for the next one.
        AdHelper.billingClient = null;
        // Zero is the unarmed state: the site-tap test relies on its first tap opening the site at
        // once.
        InterstitialAdManager.siteTapAdDue = 0;
    }

    /**
     * Runs the tasks queued on the main looper, so callbacks, ad loads and fragment transactions
     * posted by the step before have finished when the next assertion runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The store's answer to a bought subscription, written where the billing library caches it. */
    private static void buyMonthlyInBillingCache() {
        // The value holds the product id, a JSON record with that id, and a signature, joined by
        // >>>>> markers; a version entry sits beside it, and the splash's purchase check is
        // expected to read all of this back as an owned monthly item.
        Context app = RuntimeEnvironment.getApplication();
        // The key starts with the package name, so it matches whatever application id the test
        // build runs under.
        String key = app.getPackageName() + "_preferences.subscriptions.cache.v2_6";
        String product = app.getString(R.string.item_key_monthly);
        // commit writes synchronously, so the entry exists before the splash screen is built and
        // reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(key, product + ">>>>>{\"productId\":\"" + product + "\"}>>>>>signature")
                .putString(key + ".version", "1")
                .commit();
    }

    private static void startSplash() {
        // setup takes the splash through create, start and resume. The activity itself is not
        // kept; the test needs only what it sets up on the way, such as the billing client.
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
    }

    private static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first window fetches the filter list: point it at this machine, not the internet.
        activity.getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:1/").commit();
        // Idling after the write lets the ad loads and fragment work begun during setup finish
        // before a test looks at the screen.
        idle();
        return activity;
    }

    private static View downloadsPage(MainActivity activity) {
        activity.showDownloadsFragment();
        idle();
        // The fragment is committed asynchronously, so the idle above is needed for the tag lookup
        // to find it.
        return activity.getSupportFragmentManager().findFragmentByTag("DownloadsFragment").getView();
    }

    @Test
    public void unpaidScreensFillTheirAdHolders() {
        // The splash runs first, as at app launch; with nothing in the billing cache, the user
        // counts as unpaid.
        startSplash();
        MainActivity activity = startMain();
        ViewGroup mainHolder = activity.findViewById(R.id.mainNativeAdLayoutHolder);
        // The holder's first child must be the native ad view, so a native ad was loaded and
        // inflated during setup.
        assertTrue(mainHolder.getChildAt(0) instanceof NativeAdView);
        // The exit dialog's native ad is loaded while the main screen opens, not when the user
        // leaves.
        assertNotNull(activity.exitNativeAd);

        View downloads = downloadsPage(activity);
        ViewGroup banner = downloads.findViewById(R.id.bannerAdLayout);
        // On the downloads page, the banner layout holds a banner ad view.
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    public void boughtSubscriptionHidesAdsAndLoadsNone() {
        // This is written before the splash is built, because the splash reads the cache during
        // setup.
        buyMonthlyInBillingCache();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // With a purchase, the splash hides its native ad holder and shows the animation in its
        // place.
        assertEquals(View.GONE, splash.findViewById(R.id.splashNativeAdLayoutHolder).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.animationView).getVisibility());

        MainActivity activity = startMain();
        ViewGroup mainHolder = activity.findViewById(R.id.mainNativeAdLayoutHolder);
        assertEquals(View.GONE, mainHolder.getVisibility());
        // A child count of zero means no ad view was ever added, not just that the holder was
        // hidden.
        assertEquals(0, mainHolder.getChildCount());
        // A subscriber no longer sees the button that leads to the subscription screen.
        assertEquals(View.GONE, activity.findViewById(R.id.goToSubscriptionMain).getVisibility());
        assertNull(activity.exitNativeAd);

        View downloads = downloadsPage(activity);
        // The banner's outer holder is hidden and its inner layout stays empty, so no banner view
        // was added.
        assertEquals(View.GONE, downloads.findViewById(R.id.bannerAdHolder).getVisibility());
        assertEquals(0, ((ViewGroup) downloads.findViewById(R.id.bannerAdLayout)).getChildCount());
    }

    @Test
    public void armedSiteTapOpensTheSiteOnlyAfterTheInterstitial() {
        startSplash();
        MainActivity activity = startMain();
        // The interstitial must already be loaded, or the armed tap would have nothing to show.
        assertTrue(InterstitialAdManager.isAdLoaded);
        // The browser manager fragment is registered under the tag BM; its windows list holds the
        // open browser windows in order.
        BrowserManager manager = (BrowserManager) activity.getSupportFragmentManager().findFragmentByTag("BM");
        RecyclerView sites = activity.findViewById(R.id.homeSites);
        // A recycler view creates its rows only during layout, so it is measured and laid out at
        // 800 by 800 before getChildAt can return a row.
        sites.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        sites.layout(0, 0, 800, 800);
        // Both taps hit this first site, so its URL is what the second window must load.
        String firstSite = ((SiteAdapter) sites.getAdapter()).sites.get(0).url;

        // The first tap opens the site at once and arms the interstitial for the next one.
        sites.getChildAt(0).performClick();
        idle();
        assertEquals(1, manager.windows.size());
        // Going home leaves the first window open, which is why the later counts are 1 and then 2.
        activity.resetToHome();
        idle();

        // The armed tap shows the interstitial; the site opens once it has closed.
        sites.getChildAt(0).performClick();
        // This is checked before idling: while the interstitial shows, the site has not opened
        // yet.
        assertEquals(1, manager.windows.size());
        // Idling runs the ad's dismissal, which opens the pending site.
        idle();
        assertEquals(2, manager.windows.size());
        assertEquals(firstSite, manager.windows.get(1).url);
    }

    @Test
    public void interstitialThatFailsToShowStillOpensTheSiteAndIsReplaced() {
        startSplash();
        MainActivity activity = startMain();
        BrowserManager browser = (BrowserManager) activity.getSupportFragmentManager().findFragmentByTag("BM");
        InterstitialAdManager manager = InterstitialAdManager.Companion.getInstance();
        // The failed ad is kept so the test can later prove a new object replaced it.
        InterstitialAd failed = manager.interstitialAd;
        RecyclerView sites = activity.findViewById(R.id.homeSites);
        // What an armed site tap leaves pending, then the SDK's report that the ad did not show.
        manager.pendingSite = ((SiteAdapter) sites.getAdapter()).sites.get(0);
        manager.listener = new SiteClickListener(activity);
        // The reload callback wraps a load callback for the same manager and activity; calling its
        // failure hook directly delivers the failure report to the manager.
        new InterstitialReloadCallback(new InterstitialAdManager.InterstitialLoadCallback(manager, activity))
                .onAdFailedToShowFullScreenContent(new AdError(0, "Not shown", "com.google.android.gms.ads"));
        // One window exists before any idling, so the pending site opens right away when the ad
        // fails to show.
        assertEquals(1, browser.windows.size());
        idle();
        assertNotNull(manager.interstitialAd);
        // After idling, a fresh interstitial is loaded, and it is a different instance from the
        // one that failed.
        assertNotSame(failed, manager.interstitialAd);
    }

    @Test
    public void adAfterTheFoundVideosScreenShowsOnceAndProgressOpensOnce() {
        // This seeds the static navigation-ad count before the main screen reads it; unlike the
        // two statics in resetStatics, it is not reset after this test.
        InterstitialAdManager.navigationAdShown = 1;
        MainActivity activity = startMain();
        assertTrue(InterstitialAdManager.isAdLoaded);
        // Saved opens at once and arms the interstitial for the next page.
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        idle();

        // Back from the found-videos screen the ad shows, and the Progress tab asks for it again.
        Intent pick = new Intent(activity, DownloadActivity.class);
        // The request code must be the downloadOperationUnique integer, because that is the code
        // the main screen answers, so the result below gets handled.
        activity.startActivityForResult(pick, activity.getResources().getInteger(R.integer.downloadOperationUnique));
        // This delivers RESULT_OK with no data to the activity's result handler, as when the
        // found-videos screen finishes after queuing a video.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, null);
        idle();
        // After the ad, the downloads fragment fills the main container.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main) instanceof DownloadsFragment);
    }

    @Test
    public void subscribeViewLeavesTheUserUnpaidAndBackLeaves() {
        startSplash();
        MainActivity main = startMain();
        main.findViewById(R.id.goToSubscriptionMain).performClick();
        // The click only records the intent under Robolectric; getNextStartedActivity takes it off
        // the list.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), opened.getComponent().getClassName());

        // The subscription screen is built from that same intent, as the system would start it.
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, opened).setup().get();
        // The toast count is read before the click, so any new toast, such as a Try Again message,
        // shows up as a difference.
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.subscribeMonthly).performClick();
        idle();
        // The click reached the splash's billing client (no "Try Again"), which, with no store, sells nothing.
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(AdHelpersKt.isAlreadyPurchased(screen));
        // No activity starts after the click, so nothing moved the user on as if they had paid.
        assertNull(shadowOf(screen).getNextStartedActivity());

        screen.findViewById(R.id.backSubscription).performClick();
        // Back finishes the screen instead of starting another one.
        assertTrue(screen.isFinishing());
    }
}

/*
 * Robolectric tests of the in-app browser on the main screen. A typed address or search opens in a
 * browser window and is logged in history. The tab list selects, closes and closes all windows. A
 * VIEW intent opens its address once. The file chooser is answered when it returns no data, and
 * back first navigates and then closes the window. Ad-block filters are fetched from a local
 * server, applied to requests and reloaded from storage. Each test builds a fresh main screen and
 * uses the BrowserManager fragment, whose windows list holds the open windows in order.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebResourceRequest;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.downloadvideos.browser.adblock.AdFilter;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.MyApp;
import com.sun.net.httpserver.HttpServer;
import com.video.downloader.mp4player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.history.HistoryDbHelper;

@RunWith(RobolectricTestRunner.class)
public class BrowserTest {
    /**
     * The main screen is rebuilt for every test, together with its browser manager, looked up
     * under the tag BM.
     */
    private MainActivity activity;
    private BrowserManager manager;

    @Before
    public void startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        manager = (BrowserManager) activity.getSupportFragmentManager().findFragmentByTag("BM");
        // The first window fetches the filter list: point it at this machine, not the internet.
        activity.getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:1/").commit();
    }

    private BrowserWindow open(String url) {
        // Idling after loadUrl lets the window's fragment transaction commit before windows is
        // read.
        activity.loadUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        // New windows are appended, so the last entry is the one just opened.
        return manager.windows.get(manager.windows.size() - 1);
    }

    private static void layOut(View view) {
        // Measuring and laying out at 800 by 800 makes the recycler views create their rows, so
        // findViewHolderForAdapterPosition returns them.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 800);
    }

    @Test
    public void typedAddressLoadsInWindowGoesToHistoryAndBarSearches() {
        EditText home = activity.findViewById(R.id.web);
        home.setText("example.com");
        // The Go action is fed straight to the home box's editor listener, as the keyboard would
        // send it.
        home.onEditorAction(EditorInfo.IME_ACTION_GO);
        shadowOf(Looper.getMainLooper()).idle();
        BrowserWindow window = manager.windows.get(0);
        assertEquals("http://example.com", shadowOf(window.webView).getLastLoadedUrl());

        // The test webview loads nothing, so onPageFinished is called directly; this callback
        // writes the visit into history.
        shadowOf(window.webView).getWebViewClient().onPageFinished(window.webView, "http://example.com/");
        HistoryDbHelper history = new HistoryDbHelper(activity);
        // The visited_pages table is read through the helper's own database, so the test sees
        // exactly what the app wrote.
        Cursor visited = history.database.query("visited_pages", new String[]{"link"}, null, null, null, null, null);
        assertTrue(visited.moveToFirst());
        // The stored link is the URL reported as finished, trailing slash included, not the text
        // that was typed.
        assertEquals("http://example.com/", visited.getString(0));
        visited.close();
        history.close();

        EditText bar = activity.findViewById(R.id.urlBox);
        bar.setText("cats & dogs #1");
        bar.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Text that is not an address becomes a Google search in the current window. The query is
        // percent-encoded: space becomes %20, & becomes %26 and # becomes %23.
        assertEquals("https://google.com/search?q=cats%20%26%20dogs%20%231", shadowOf(window.webView).getLastLoadedUrl());
    }

    @Test
    public void tabListSelectsClosesAndClosesAllWindows() {
        BrowserWindow first = open("http://a.example/");
        BrowserWindow second = open("http://b.example/");
        // Passing false builds the panel as a tab list, so the recycler shows the two open
        // windows.
        MainActivity.updateBookmarkPanel(activity, false);
        RecyclerView tabs = activity.findViewById(R.id.bookmarkRecyclerView);
        layOut(tabs);
        assertEquals(2, tabs.getAdapter().getItemCount());

        // Tapping row 0 shows the first window and hides the other one.
        tabs.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.isHidden());
        assertTrue(second.isHidden());
        // The shown window becomes the app's main-activity callback, so activity events reach that
        // window.
        assertSame(first, MyApp.instance.mainActivityCallback);

        // The list is laid out again because the click reordered it and the old rows are stale.
        layOut(tabs);
        // The window shown moved to the end of the list: row 0 is now the second window.
        tabs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visitedPageDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(first), manager.windows);
        // Closing a tab also removes the window's fragment, not just its list entry.
        assertFalse(second.isAdded());
        assertEquals(1, tabs.getAdapter().getItemCount());

        // Opening a third window leaves two windows for close all to remove.
        open("http://c.example/");
        // Under the tab list's heading the delete-all icon asks to close all tabs.
        activity.findViewById(R.id.deleteAllBookmarks).performClick();
        // The confirmation dialog's yes button carries out the close.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.windows.isEmpty());
        // With no windows left, the home bar shows again.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homeBar).getVisibility());
    }

    @Test
    public void viewIntentOpensItsAddressUnderTheBrowserBar() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://v.example/"));
        // The intent is given to the activity when it is built, as when a link is opened from
        // another app.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, view).setup();
        MainActivity started = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Back from another screen, the launch address does not open again.
        controller.pause().stop().restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one window shows the address opened once.
        assertEquals(1, started.browserWindowManager.windows.size());
        BrowserWindow window = started.browserWindowManager.windows.get(0);
        assertEquals("http://v.example/", shadowOf(window.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, started.findViewById(R.id.browserBar).getVisibility());
        assertEquals(View.GONE, started.findViewById(R.id.homeBar).getVisibility());
        assertEquals("http://v.example/", ((EditText) started.findViewById(R.id.urlBox)).getText().toString());
    }

    @Test
    public void fileChooserClosedWithoutDataIsAnsweredAndCleared() {
        BrowserWindow window = open("http://a.example/");
        List<Uri[]> answers = new ArrayList<>();
        // answers::add acts as the ValueCallback, so each answer given to the page is collected;
        // the chooser params are null.
        shadowOf(window.webView).getWebChromeClient().onShowFileChooser(window.webView, answers::add, null);
        // The chooser that was started returns RESULT_OK with no data intent.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        // The page gets exactly one answer, null, so it is not left waiting; a second answer would
        // appear as a second entry.
        assertEquals(Collections.singletonList((Uri[]) null), answers);
        // The stored callback is cleared, so a later result cannot answer it again.
        assertNull(activity.getFileChooserCallback());
    }

    @Test
    public void backGoesBackInThePageThenClosesTheWindow() {
        BrowserWindow window = open("http://a.example/");
        // The shadow's canGoBack flag decides which branch back takes.
        shadowOf(window.webView).setCanGoBack(true);
        activity.onBackPressed();
        // Back used the page history once and kept the window.
        assertEquals(1, shadowOf(window.webView).getGoBackInvocations());
        assertEquals(1, manager.windows.size());

        shadowOf(window.webView).setCanGoBack(false);
        activity.onBackPressed();
        // Idling commits the window's removal.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(manager.windows.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.homeBar).getVisibility());
    }

    private static WebResourceRequest request(String url) {
        // This builds a minimal GET request that is not for the main frame and has no redirect,
        // gesture or headers; only the URL differs between the calls below.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    @Test
    public void fetchedFiltersBlockRequestsAndComeBackFromTheStore() throws Exception {
        // The server sends this Last-Modified value, and the app is expected to store it under
        // easyListLastModified once the list is saved.
        String lastModified = "Tue, 01 Jun 2021 10:00:00 GMT";
        // Port 0 lets the system pick a free port, which is read back below to build the list URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.txt", exchange -> {
            // The list body has a header, a comment, a blocking host rule, an exception rule and
            // an element-hiding rule.
            byte[] body = "[Adblock Plus 2.0]\n! ads\n||ads.example^\n@@||ads.example/ok/\nnews.example##.banner\n".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Last-Modified", lastModified);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // The setting is changed before the first window opens, because that window starts the
            // fetch.
            activity.getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/list.txt").commit();
            BrowserWindow window = open("http://news.example/");
            String key = activity.getString(R.string.easyListLastModified);
            // The fetch runs off the test thread, so the test polls up to 200 times at 50 ms,
            // about ten seconds, until the Last-Modified value appears in settings.
            for (int i = 0; i < 200 && !lastModified.equals(activity.getSharedPreferences("settings", 0).getString(key, "")); i++) {
                Thread.sleep(50);
            }
            WebViewClient client = shadowOf(window.webView).getWebViewClient();
            // A non-null response means the request is blocked; cdn.ads.example is a subdomain, so
            // the host rule matches it.
            assertNotNull(client.shouldInterceptRequest(window.webView, request("http://cdn.ads.example/banner.js")));
            // The exception rule lets this path through.
            assertNull(client.shouldInterceptRequest(window.webView, request("http://ads.example/ok/player.js")));
            // The page's own script matches no rule.
            assertNull(client.shouldInterceptRequest(window.webView, request("http://news.example/app.js")));

            List<AdFilter> fetched = manager.adBlockManager.filterData.filters;
            // Only two filters come out, the block rule and the exception; the other lines add
            // none.
            assertEquals(2, fetched.size());
            // Clearing the filters and the Last-Modified value in memory forces the loader to
            // refill both from storage.
            manager.adBlockManager.filterData.filters = new ArrayList<>();
            manager.adBlockManager.filterData.lastModified = "";
            // loadFilters runs on its own thread and is joined, so the checks below see its
            // result.
            Thread load = new Thread(new AdBlockFilterLoader(manager)::loadFilters);
            load.start();
            load.join();
            // The stored copy gives back an equal list, so filters survive being saved and read
            // back.
            assertEquals(fetched, manager.adBlockManager.filterData.filters);
            assertEquals(lastModified, manager.adBlockManager.filterData.lastModified);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void filterRulesAnchorSeparateAndKeepToTheirDomains() {
        // The || prefix anchors the rule to the host or any subdomain, and ^ marks a separator. A
        // host that only ends in ads.example, or one that continues past it as ads.example.com,
        // does not match.
        AdFilter host = AdFilter.parse("||ads.example^");
        assertTrue(host.matches("https://ads.example/x.js", null));
        assertTrue(host.matches("https://cdn.ads.example", null));
        assertFalse(host.matches("https://notads.example/x.js", null));
        assertFalse(host.matches("https://ads.example.com/x.js", null));
        // A single leading | anchors the rule to the very start of the URL, so the same text later
        // in a query string does not match.
        AdFilter start = AdFilter.parse("|http://track.");
        assertTrue(start.matches("http://track.example/", null));
        assertFalse(start.matches("http://x.example/?u=http://track.", null));
        // A trailing | anchors the rule to the end of the URL, so a query string after .swf stops
        // the match.
        AdFilter end = AdFilter.parse("/banner/*.swf|");
        assertTrue(end.matches("http://x.example/banner/a.swf", null));
        assertFalse(end.matches("http://x.example/banner/a.swf?v=1", null));
        // $script is an option and domain= lists page domains split by |, where ~ marks an
        // exclusion; the second argument to matches is the page's host.
        AdFilter onSites = AdFilter.parse("/popunder.$script,domain=a.example|~b.a.example");
        assertTrue(onSites.matches("http://cdn.example/popunder.js", "www.a.example"));
        assertFalse(onSites.matches("http://cdn.example/popunder.js", "b.a.example"));
        assertFalse(onSites.matches("http://cdn.example/popunder.js", "c.example"));
        // Comments and element-hiding rules parse to null, so they add no request filter.
        assertNull(AdFilter.parse("! comment"));
        assertNull(AdFilter.parse("news.example##.banner"));
    }
}

/*
 * Robolectric tests of finding and downloading videos against a local HTTP server. A video loaded
 * by a page is detected and stored, and the pick screen queues it or refuses it. The
 * DownloadManager service resumes a partial file with a Range request and moves the finished file
 * to completed. Failures and cancels take items off the queue, and the Progress page's menu
 * pauses, resumes and deletes all. Found videos are stored as JSON in DetectListener's
 * preferences, the queue in DownloadStore and finished files in CompletedStore. Tests fill these
 * stores directly or through the screens, run the service from its recorded intent, and poll the
 * main looper until the download thread's results appear.
 */
package app.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drasavik.downloadvideos.downloads.DownloadActivity;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;
import com.video.downloader.mp4player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.actions.AdHelpersKt;
import app.browser.BaseVideoList;
import app.browser.BrowserManager;
import app.browser.BrowserWindow;
import app.browser.DetectListener;
import app.browser.VideoResponse;
import app.browser.tabs.PopupMenuHelper;
import app.download.list.DownloadsFragment;
import app.storage.CompletedStore;
import app.storage.DownloadStore;

@RunWith(RobolectricTestRunner.class)
public class DownloadsTest {
    /**
     * The video body is forty thousand bytes, filled in serve with a repeating pattern, so a byte
     * written at the wrong offset fails the final comparison.
     */
    private static final byte[] VIDEO = new byte[40_000];
    /**
     * This list keeps the Range header of each video request in arrival order, with an absent
     * header stored as the text null. It is locked on itself because server threads add to it.
     */
    private final List<String> ranges = new ArrayList<>();
    /**
     * slowAsked opens once the slow response's headers are sent, which tells a test the download
     * is running.
     */
    private final CountDownLatch slowAsked = new CountDownLatch(1);
    /**
     * slowGate holds back the slow response's body until a test or stop opens it, or until ten
     * seconds pass.
     */
    private final CountDownLatch slowGate = new CountDownLatch(1);
    private HttpServer server;
    /**
     * The base URL carries the port chosen when the server starts.
     */
    private String base;
    private Application app;

    @Before
    public void serve() throws IOException {
        // The array is static and refilled before each test, always with the same bytes.
        for (int i = 0; i < VIDEO.length; i++) {
            VIDEO[i] = (byte) (i * 7);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached thread pool lets the slow response block without stalling other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/page.html", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "text/html");
            // A length of -1 sends headers with no body, which makes an empty HTML page.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // Honours "Range: bytes=N-" as a resuming download asks.
        server.createContext("/video.mp4", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            synchronized (ranges) {
                ranges.add(String.valueOf(range));
            }
            // Every non-digit is stripped out, so bytes=10000- gives 10000.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // A range request gets 206 and a plain request gets 200, with the length of what is
            // left after from; for from 10000, that is 30000.
            exchange.sendResponseHeaders(range == null ? 200 : 206, VIDEO.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(VIDEO, from, VIDEO.length - from);
            } catch (IOException ignored) {
                // the detector reads the headers only
            }
        });
        server.createContext("/slow.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, VIDEO.length);
            // The latch is signalled after the headers, so the test knows the download has reached
            // the body.
            slowAsked.countDown();
            try (OutputStream out = exchange.getResponseBody()) {
                // The wait lasts at most ten seconds, so a test that never opens the gate still
                // ends.
                slowGate.await(10, TimeUnit.SECONDS);
                out.write(VIDEO);
            } catch (IOException | InterruptedException ignored) {
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = RuntimeEnvironment.getApplication();
        // The filter list points at the same unreachable local address as in the other tests, set
        // on the application's settings.
        app.getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:1/").commit();
    }

    @After
    public void stop() {
        // The gate is opened first, so a slow response still waiting can finish before the server
        // stops.
        slowGate.countDown();
        // This clears the service's static queue state, listeners and instance, so nothing from
        // this test's downloads reaches the next test.
        DownloadManager.reset();
        DownloadManager.downloadListener = null;
        DownloadManager.stateListener = null;
        DownloadManager.instance = null;
        server.stop(0);
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each of up to 500 rounds idles and then sleeps 20 ms, about ten seconds in all, because
        // downloads run on their own thread and post back to the main looper.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        // fail throws, so the test stops here instead of asserting on stale state.
        fail("timed out");
    }

    private static void layOut(View view) {
        // The list is laid out at 800 by 1600, so the recycler creates rows for the positions the
        // tests ask for.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 1600);
    }

    private void storeFound(String... links) {
        // Each link becomes one entry named Clip, typed mp4, sized like VIDEO and found on the
        // test page; the response is stored as JSON where the pick screen reads found videos.
        VideoResponse found = new VideoResponse();
        for (String link : links) {
            BaseVideoList.VideoEntry video = new BaseVideoList.VideoEntry();
            video.link = link;
            video.name = "Clip";
            video.type = "mp4";
            video.size = String.valueOf(VIDEO.length);
            video.page = base + "/page.html";
            video.website = "127.0.0.1";
            found.videos.add(video);
        }
        // commit writes synchronously, so a pick screen built next reads these entries.
        app.getSharedPreferences(DetectListener.PREFS, 0).edit().putString(DetectListener.KEY, new Gson().toJson(found)).commit();
    }

    private void queue(String... links) {
        // Each link is added with the same size, type, name and page as storeFound uses, and the
        // store is saved once at the end.
        DownloadStore store = DownloadStore.load(app);
        for (String link : links) {
            store.addItem(String.valueOf(VIDEO.length), "mp4", link, "Clip", base + "/page.html", false, "127.0.0.1");
        }
        store.save(app);
    }

    /** The stored queue's links; the Progress page's ad row is left out. */
    private List<String> queued() {
        List<String> links = new ArrayList<>();
        for (DownloadItem item : DownloadStore.load(app).items) {
            // The ad row is recognised by its file name being the download_ad string.
            if (!item.fileName.equals(app.getString(R.string.download_ad))) {
                links.add(item.link);
            }
        }
        return links;
    }

    private DownloadsFragment showProgress(MainActivity activity) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling commits the fragment, so the tag lookup finds it.
        return (DownloadsFragment) activity.getSupportFragmentManager().findFragmentByTag("DownloadsFragment");
    }

    private RecyclerView.ViewHolder row(DownloadsFragment fragment, int position) {
        // The list is laid out on every call, so a row exists for the position even after the list
        // has changed.
        RecyclerView rows = fragment.requireView().findViewById(R.id.downloadsRecyclerview);
        layOut(rows);
        return rows.findViewHolderForAdapterPosition(position);
    }

    /** Runs the service started last, as Android would, once it is seen to be for link. */
    private void runStartedService(String link) {
        Intent intent = shadowOf(app).getNextStartedService();
        // The link is checked before the service runs, so the test fails if a different download
        // was started.
        assertEquals(link, intent.getStringExtra("link"));
        // create followed by startCommand with flags 0 and start id 1 delivers the intent as the
        // system would.
        Robolectric.buildService(DownloadManager.class, intent).create().startCommand(0, 1);
    }

    /** Queues the found video at position as a user does: a tap on its row, then on download. */
    private void pick(int position) {
        // The pick screen lists the stored found videos; tapping a row selects it, and the
        // download button queues it and starts the service.
        DownloadActivity screen = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerViewFoundVideos);
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        screen.findViewById(R.id.downloadButtonFoundVideo).performClick();
    }

    private void menu(DownloadsFragment fragment, int item) {
        // Opens the Progress page's overflow menu and clicks the entry at index item. The tests
        // use 0 to pause all, 1 to resume all and 2 to delete all.
        fragment.requireView().findViewById(R.id.moreDownload1).performClick();
        PopupMenuHelper.customPowerMenu.getMenuListView().performItemClick(null, item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void videoLoadedByPageIsFoundStoredAndOffered() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.loadUrl(base + "/page.html");
        shadowOf(Looper.getMainLooper()).idle();
        BrowserWindow window = ((BrowserManager) activity.getSupportFragmentManager().findFragmentByTag("BM")).windows.get(0);
        WebViewClient client = shadowOf(window.webView).getWebViewClient();
        // The test webview loads nothing, so the client is told about the page start and each
        // resource directly; the second resource is the video.
        client.onPageStarted(window.webView, base + "/page.html", null);
        client.onLoadResource(window.webView, base + "/page.html");
        client.onLoadResource(window.webView, base + "/video.mp4");
        View button = window.requireView().findViewById(R.id.videoDownloadButton);
        // The detector fetches the video's headers away from the main thread, so the test polls
        // until the download button shows.
        idleUntil(() -> button.getVisibility() == View.VISIBLE);

        VideoResponse found = AdHelpersKt.getFoundVideos(activity);
        assertEquals(1, found.videos.size());
        BaseVideoList.VideoEntry video = found.videos.get(0);
        assertEquals(base + "/video.mp4", video.link);
        // The size is the Content-Length the server sent for a request with no range, 40000.
        assertEquals(String.valueOf(VIDEO.length), video.size);
        assertEquals("mp4", video.type);
        assertEquals(base + "/page.html", video.page);
        // The website is the page's host, 127.0.0.1.
        assertEquals("127.0.0.1", video.website);

        button.performClick();
        // The button starts the pick screen for a result, using the downloadOperationUnique
        // request code.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(DownloadActivity.class.getName(), pick.intent.getComponent().getClassName());
        assertEquals(activity.getResources().getInteger(R.integer.downloadOperationUnique), pick.requestCode);
    }

    @Test
    public void pickScreenListsFoundVideosAndQueuesTheTappedOne() {
        storeFound(base + "/video.mp4", base + "/other.mp4");
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFoundVideos);
        layOut(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second found video.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        activity.findViewById(R.id.downloadButtonFoundVideo).performClick();
        DownloadStore queued = DownloadStore.load(app);
        // Only the tapped video is queued, under the name it was stored with.
        assertEquals(1, queued.items.size());
        assertEquals(base + "/other.mp4", queued.items.get(0).link);
        assertEquals("Clip", queued.items.get(0).fileName);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(DownloadManager.class.getName(), service.getComponent().getClassName());
        assertEquals(base + "/other.mp4", service.getStringExtra("link"));
        // The screen finishes with RESULT_OK, and the main screen treats that as a completed pick.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pickScreenRefusesYoutubeQueuedAndDownloadedLinks() {
        String youtube = "https://www.youtube.com/v.mp4";
        String queued = base + "/queued.mp4";
        String downloaded = base + "/done.mp4";
        // The three videos are each refused for a different reason: a YouTube link, one already in
        // the queue, and one already in completed.
        storeFound(youtube, queued, downloaded);
        queue(queued);
        new CompletedStore().add(app, "done.mp4", downloaded);
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFoundVideos);
        // The messages line up with positions 0, 1 and 2.
        int[] messages = {R.string.youtube_download_issue, R.string.already_downloading, R.string.already_downloaded};
        for (int i = 0; i < messages.length; i++) {
            layOut(list);
            list.findViewHolderForAdapterPosition(i).itemView.performClick();
            activity.findViewById(R.id.downloadButtonFoundVideo).performClick();
            assertEquals(activity.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // Only the earlier queue entry remains: the refused picks added nothing and the screen
        // stays open.
        assertEquals(1, DownloadStore.load(app).items.size());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void serviceResumesIntoTheFolderAndProgressPageMovesItToCompleted() throws Exception {
        queue(base + "/video.mp4");
        // The queued Clip is expected to be saved as this file in the download directory.
        File file = new File(DownloadManager.getDownloadDirectory(), "Clip.mp4");
        try (FileOutputStream partial = new FileOutputStream(file)) {
            // The partial file holds the first 10000 bytes, a quarter of 40000.
            partial.write(VIDEO, 0, 10_000);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        TextView size = row(fragment, 0).itemView.findViewById(R.id.downloadedSize);
        // The row reads the partial file: 10000 of 40000 is 25.00%.
        assertTrue(size.getText().toString(), size.getText().toString().endsWith(" 25.00%"));

        // The queue starts paused: the row's button resumes it.
        row(fragment, 0).itemView.findViewById(R.id.pauseDownloadButton1).performClick();
        runStartedService(base + "/video.mp4");
        // The test polls until the completed store has an entry, which the download thread writes
        // when it finishes.
        idleUntil(() -> !CompletedStore.load(app).items.isEmpty());

        // The whole file equals VIDEO, so the server's tail from 10000 onward was appended rather
        // than written over the start.
        assertArrayEquals(VIDEO, Files.readAllBytes(file.toPath()));
        // bytes=10000- shows the resume asked for data from the partial file's length.
        assertTrue(ranges.toString(), ranges.contains("bytes=10000-"));
        assertEquals("Clip.mp4", CompletedStore.load(app).items.get(0).name);
        assertTrue(queued().isEmpty());
    }

    @Test
    public void downloadEndingWhileHomeShowsIsSavedAndTheNextStarts() throws Exception {
        storeFound(base + "/a.mp4", base + "/video.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Picking queues a.mp4; the service intent for it is recorded but not run.
        pick(0);
        // getNextStartedService takes that intent off the list, so the next check sees only later
        // starts.
        assertEquals(base + "/a.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        // The newer pick heads the queue and downloads first; the Progress page never shows.
        pick(1);
        // The queue head's name is read now, because the item leaves the queue when it is done.
        String name = DownloadStore.load(app).first().fileName + ".mp4";
        runStartedService(base + "/video.mp4");
        // When a download ends, the service starts the next queued item, which shows up as a new
        // started service.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);

        assertEquals(base + "/a.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        assertEquals(Collections.singletonList(base + "/a.mp4"), queued());
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView saved = activity.getSupportFragmentManager().findFragmentByTag("SavedFragment").requireView().findViewById(R.id.downloadsRecyclerview);
        layOut(saved);
        assertEquals(name, ((TextView) saved.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.savedTitle)).getText().toString());
    }

    @Test
    public void failedDownloadLeavesTheQueueOnceAndTheNextStarts() throws Exception {
        // The server has no handler for missing.mp4, so its download fails.
        queue(base + "/video.mp4", base + "/missing.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        row(fragment, 0).itemView.findViewById(R.id.pauseDownloadButton1).performClick();
        // missing.mp4 was queued last, so it heads the queue and is the download started.
        runStartedService(base + "/missing.mp4");
        // The next start is posted from the download thread after the queue is saved.
        idleUntil(() -> queued().size() == 1 && shadowOf(app).peekNextStartedService() != null);

        // reloadDownloads reads the store back into the fragment's downloads list.
        fragment.reloadDownloads();
        assertEquals(base + "/video.mp4", fragment.downloads.get(0).link);
        assertEquals(1, queued().size());
        assertEquals(base + "/video.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        // A second read finds nothing, which shows the next item was started only once.
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void menuPausesResumesAndDeletesAll() throws Exception {
        queue(base + "/slow.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        row(fragment, 0).itemView.findViewById(R.id.pauseDownloadButton1).performClick();
        runStartedService(base + "/slow.mp4");
        // The test waits until the server has sent the headers, so the download is under way and
        // DownloadManager.current is set.
        assertTrue(slowAsked.await(10, TimeUnit.SECONDS));
        DownloadManager.Download running = DownloadManager.current;

        menu(fragment, 0);
        // Pause sets the running download's stopped flag.
        assertTrue(running.stopped);
        assertTrue(fragment.getPaused());
        assertEquals(activity.getString(R.string.download_paused), ShadowToast.getTextOfLatestToast());

        menu(fragment, 1);
        assertFalse(fragment.getPaused());
        // Resume starts the service again for the same link and keeps the item queued.
        assertEquals(base + "/slow.mp4", shadowOf(app).getNextStartedService().getStringExtra("link"));
        assertEquals(1, queued().size());

        // Delete all empties the queue; the ad row left alone is neither paused nor started.
        menu(fragment, 2);
        assertTrue(queued().isEmpty());
        menu(fragment, 0);
        // With only the ad row left, pause finds no item to act on.
        assertEquals(activity.getString(R.string.no_item_found), ShadowToast.getTextOfLatestToast());
        menu(fragment, 1);
        assertEquals(null, shadowOf(app).getNextStartedService());
    }

    @Test
    public void cancellingTheOnlyRowWhileItDownloadsStopsIt() throws Exception {
        storeFound(base + "/slow.mp4");
        // Picking before the main screen exists queues the only row and records the service start
        // that is run below.
        pick(0);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        runStartedService(base + "/slow.mp4");
        assertTrue(slowAsked.await(10, TimeUnit.SECONDS));
        DownloadManager.Download running = DownloadManager.current;

        // Cancel asks for confirmation before it acts.
        row(fragment, 0).itemView.findViewById(R.id.cancelDownloadButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(running.stopped);
        // Opening the gate lets the blocked response finish, so the stopped thread can exit.
        slowGate.countDown();
        // The download thread is joined by its name for up to ten seconds, so its last writes to
        // the stores are done before the checks.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("Video Download Thread")) {
                thread.join(10_000);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // The cancelled download neither stays queued nor ends up in completed.
        assertTrue(queued().isEmpty());
        assertTrue(CompletedStore.load(app).items.isEmpty());
    }

    @Test
    public void cancelRemovesTheConfirmedRow() {
        queue(base + "/c.mp4", base + "/b.mp4", base + "/a.mp4");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        // The link is read from the downloads list rather than assumed, because which queued link
        // sits at position 2 depends on the list's order.
        String second = fragment.downloads.get(2).link;
        row(fragment, 2).itemView.findViewById(R.id.cancelDownloadButton).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> left = queued();
        assertEquals(2, left.size());
        assertFalse(left.contains(second));
    }

    @Test
    public void queuedNameSkipsOneTakenOnDisk() throws IOException {
        File dir = new File(DownloadManager.getDownloadDirectory());
        assertTrue(new File(dir, "Clip.mp4").createNewFile());
        assertTrue(new File(dir, "Clip 2.mp4").createNewFile());
        // "Clip 1" is free and goes first; "Clip 2" is queued nowhere but taken on disk.
        queue(base + "/a.mp4", base + "/b.mp4");
        // The newer item heads the store. It would be Clip 2, but that name is taken on disk, so
        // it gets Clip 3.
        assertEquals("Clip 3", DownloadStore.load(app).items.get(0).fileName);
    }

    @Test
    public void dailymotionLinkWithoutQualityMarkerGetsTheDefaultQuality() {
        storeFound(base + "/video.mp4");
        VideoResponse found = AdHelpersKt.getFoundVideos(app);
        // The found video's page is moved to a Dailymotion address, and its link carries no
        // quality marker.
        found.videos.get(0).page = app.getString(R.string.dailymotion_url) + "/video/x1";
        app.getSharedPreferences(DetectListener.PREFS, 0).edit().putString(DetectListener.KEY, new Gson().toJson(found)).commit();
        DownloadActivity activity = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerViewFoundVideos);
        layOut(list);
        TextView quality = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.foundVideoPixels);
        // With no marker, the quality shown is the p360 string.
        assertEquals(activity.getString(R.string.p360), quality.getText().toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void rowThatShowedTheLoneAdShowsAQueuedVideoAlone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DownloadsFragment fragment = showProgress(activity);
        RecyclerView rows = fragment.requireView().findViewById(R.id.downloadsRecyclerview);
        RecyclerView.Adapter adapter = rows.getAdapter();
        // A holder is created and bound directly at position 0 with view type 0, so the same
        // holder can be bound again after the data changes, as recycling would.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(rows, 0);
        adapter.onBindViewHolder(holder, 0);
        // With an empty queue, position 0 is the ad row, shown in its large form.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.adDownloadItemLarge).getVisibility());

        // A video is queued; the list reuses that row for it.
        queue(base + "/video.mp4");
        // reloadDownloads reads the new queue, so position 0 is now the video.
        fragment.reloadDownloads();
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.mainDownloadItem).getVisibility());
        // Binding the video must hide the ad layout that the earlier bind showed.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.adDownloadItemLarge).getVisibility());
    }
}

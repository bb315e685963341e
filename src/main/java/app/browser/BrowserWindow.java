/*
 * Hosts one web page per fragment and wires its WebView to the rest of the browser. PageClient
 * keeps url and the address bar current, blocks requests the shared AdBlockManager matches, passes
 * every loaded resource to the VideoDetector and records finished pages in the history.
 * ChromeClient turns a page's request for a new window into a load in this same tab, through a
 * throw-away WebView when the link is not yet known. It also sends file inputs to the system
 * picker via MainActivity. The view, the detector thread and the history helper are released in
 * onDestroyView and onDestroy.
 */
package app.browser;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.drasavik.downloadvideos.browser.TouchableWebView;
import com.drasavik.downloadvideos.main.MainActivity;
import com.video.downloader.mp4player.R;

import java.io.ByteArrayInputStream;

import app.history.HistoryDbHelper;

/**
 * One browser window (a tab): a page in a TouchableWebView (R.id.page), shown in MainActivity's
 * R.id.main by BrowserManager. MainActivity.onBackPressed takes it back from
 * MyApp.mainActivityCallback, which BrowserManager sets while the window shows.
 */
public class BrowserWindow extends Fragment implements MainActivity.ActivityCallback {
    // MainActivity.onActivityResult hands the picked file to fileChooserCallback under this code.
    public static final int FILE_CHOOSER_REQUEST = 6912;

    // The address of the page shown (or asked for, until the view exists).
    public String url;
    // The last link that a page opened in a new window on the user's tap, loaded in this tab.
    public String lastUrl;
    public TouchableWebView webView;
    public MainActivity mainActivity;
    private HistoryDbHelper historyDb;
    // Checks the page's resource URLs for videos; the window's download button opens the found ones.
    public VideoDetector videoDetector;

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails unless the window sits in MainActivity; PageClient and ChromeClient reach
        // the activity through this field.
        mainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.browser_window, container, false);
        webView = view.findViewById(R.id.page);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Needed for onCreateWindow below to be called at all. Without it, a page's new-window
        // link would load in this view without going through ChromeClient.
        settings.setSupportMultipleWindows(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient(this));
        final View menuAnchor = view.findViewById(R.id.linkMenuAnchor);
        webView.setOnLongClickListener(v -> showLinkMenu(menuAnchor));
        // One detector per window, reporting to a listener bound to this window's download button.
        videoDetector = new VideoDetector(new DetectListener(requireActivity(), view.findViewById(R.id.videoDownloadButton)));
        // BrowserManager set url before adding the fragment, so the first page loads while the
        // view is built.
        webView.loadUrl(url);
        return view;
    }

    @Override
    public void onDestroyView() {
        webView.destroy();
        // The detector's thread stops with the view; quitSafely still runs messages already due.
        videoDetector.handler.getLooper().quitSafely();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // historyDb is opened only once a page finishes, so it can still be null here.
        if (historyDb != null) {
            historyDb.close();
        }
        super.onDestroy();
    }

    // A long press on a link offers to open it in a new window, from where the finger went down.
    private boolean showLinkMenu(View menuAnchor) {
        WebView.HitTestResult hit = webView.getHitTestResult();
        // Returning false leaves the long press to the WebView's own handling when it was not on a
        // link.
        if (hit == null || hit.getType() != WebView.HitTestResult.SRC_ANCHOR_TYPE) {
            return false;
        }
        menuAnchor.setX(webView.getClickX());
        menuAnchor.setY(webView.getClickY());
        PopupMenu menu = new PopupMenu(requireContext(), menuAnchor);
        menu.getMenu().add(R.string.open_link);
        menu.setOnMenuItemClickListener(new ContextMenuItemClickListener(this, hit));
        menu.show();
        return true;
    }

    /** The window's WebViewClient: the address bar, ad-blocking and the visited-pages history. */
    public class PageClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            url = pageUrl;
            // A hidden window still tracks its address in url, but only the shown one writes to
            // the shared address bar.
            if (!isHidden()) {
                mainActivity.setUrlBoxText(pageUrl);
            }
            // Drops the previous page's videos before the new page's resources are checked.
            videoDetector.listener.onPageStarted();
        }

        // Each resource the page loads is checked for a video on the detector's thread.
        @Override
        public void onLoadResource(WebView view, String resourceUrl) {
            videoDetector.detect(view, resourceUrl);
        }

        // Runs on a WebView thread for each request the page makes. A request that the ad-block
        // filters match gets an empty answer; the page itself is never blocked.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The page's host comes from url, which onPageStarted has set to the page now loading,
            // for the filters' domain rules.
            if (!request.isForMainFrame() && mainActivity.browserWindowManager.adBlockManager.isBlocked(request.getUrl().toString(), Uri.parse(url).getHost())) {
                return new WebResourceResponse("text/plain", "UTF-8", new ByteArrayInputStream(new byte[0]));
            }
            return super.shouldInterceptRequest(view, request);
        }

        // Each page that finishes loading is written to the history (history.db, visited_pages).
        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            if (historyDb == null) {
                historyDb = new HistoryDbHelper(mainActivity);
            }
            String title = view.getTitle();
            // A page with no title is stored under its address.
            historyDb.addVisitedPage(title == null || title.isEmpty() ? pageUrl : title, pageUrl);
        }
    }

    /**
     * The window's WebChromeClient. A page's request for a new window loads the link in this tab
     * instead; a page's file input opens the system picker.
     */
    public static class ChromeClient extends WebChromeClient {
        public final BrowserWindow browser;

        public ChromeClient(BrowserWindow browser) {
            this.browser = browser;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView.HitTestResult hit = view.getHitTestResult();
            if (hit != null && hit.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE && hit.getExtra() != null) {
                // Posted rather than run, so the load happens after this callback returns; a user
                // gesture picks the storing task. Returning false tells WebView that no new window
                // was made.
                view.post(isUserGesture ? new LoadTabUrlAndStoreTask(this, hit.getExtra()) : new LoadTabUrlTask(this, hit.getExtra()));
                return false;
            }
            // The address is not known yet: a throw-away WebView gets it and hands it on.
            WebView popup = new WebView(view.getContext());
            popup.setWebViewClient(new LoadUrlCallback(browser, isUserGesture));
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(popup);
            // Handing the popup over through the transport and sending the message lets WebView
            // start the new window's navigation in it.
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            MainActivity activity = browser.getMainActivity();
            // A chooser left unanswered must be answered before WebView asks again.
            if (activity.getFileChooserCallback() != null) {
                // Answering null cancels the earlier request.
                activity.getFileChooserCallback().onReceiveValue(null);
            }
            activity.setFileChooserCallback(filePathCallback);
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*");
            // Returning true means WebView waits for fileChooserCallback to be answered, which
            // MainActivity does with the result under FILE_CHOOSER_REQUEST.
            activity.startActivityForResult(intent, FILE_CHOOSER_REQUEST);
            return true;
        }
    }

    /** The client of a page's new-window WebView: its first address loads in the window's tab. */
    public static class LoadUrlCallback extends WebViewClient {
        public final BrowserWindow browser;
        private final boolean userGesture;

        public LoadUrlCallback(BrowserWindow browser, boolean userGesture) {
            this.browser = browser;
            this.userGesture = userGesture;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String link = request.getUrl().toString();
            // Both tasks go to the tab's own WebView queue, so the tab's load and then the popup's
            // teardown run later, in that order.
            browser.webView.post(userGesture ? new LoadUrlAndStoreTask(this, link) : new LoadUrlTask(this, link));
            // The popup is destroyed after its callback has returned. Returning true stops the
            // popup from loading the address itself.
            browser.webView.post(view::destroy);
            return true;
        }
    }
}

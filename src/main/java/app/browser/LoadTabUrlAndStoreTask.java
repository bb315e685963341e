package app.browser;

// Loads the url in the current tab and remembers it as the fragment's last url.
public final class LoadTabUrlAndStoreTask implements Runnable {
    public final BrowserWindow.ChromeClient callback;
    public final String url;


    @Override
    public final void run() {
        callback.browser.getMainActivity().loadUrlInCurrentTab(url);
        // Set after the load call, so if that call throws, the previous lastUrl is kept.
        callback.browser.lastUrl = url;
    }

    public LoadTabUrlAndStoreTask(BrowserWindow.ChromeClient callback, String url) {
        this.callback = callback;
        this.url = url;
    }
}

package app.browser;

// Loads the url in the current tab and remembers it as the fragment's last url.
public final class LoadTabUrlAndStoreTask implements Runnable {
    public final BrowserWindow.ReloadUrlCallback outer;
    public final String url;


    @Override
    public final void run() {
        BrowserWindow.ReloadUrlCallback callback = this.outer;
        String str = url;
        callback.browser.getMainActivity().loadUrlInCurrentTab(str);
        // Set after the load call, so if that call throws, the previous lastUrl is kept.
        callback.browser.lastUrl = str;
    }

    public LoadTabUrlAndStoreTask(BrowserWindow.ReloadUrlCallback callback, String str) {
        this.outer = callback;
        this.url = str;
    }
}

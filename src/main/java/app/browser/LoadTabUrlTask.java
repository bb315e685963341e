package app.browser;

/**
 * Loads the url in the current tab without changing the fragment's lastUrl.
 */
public final class LoadTabUrlTask implements Runnable {
    public final BrowserWindow.ReloadUrlCallback outer;
    public final String url;


    @Override
    public final void run() {
        BrowserWindow.ReloadUrlCallback callback = this.outer;
        String str = this.url;
        callback.browser.getMainActivity().loadUrlInCurrentTab(str);
    }

    public LoadTabUrlTask(BrowserWindow.ReloadUrlCallback callback, String str) {
        this.outer = callback;
        this.url = str;
    }
}

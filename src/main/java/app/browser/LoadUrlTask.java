package app.browser;

/**
 * Like LoadUrlAndStoreTask, but the fragment's lastUrl is left unchanged.
 */
public final class LoadUrlTask implements Runnable {
    public final BrowserWindow.LoadUrlCallback outer;
    public final String url;


    @Override
    public final void run() {
        BrowserWindow.LoadUrlCallback callback = this.outer;
        String str = this.url;
        callback.browser.getMainActivity().loadUrlInCurrentTab(str);
    }

    public LoadUrlTask(BrowserWindow.LoadUrlCallback callback, String str) {
        this.outer = callback;
        this.url = str;
    }
}

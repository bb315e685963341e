package app.browser;

/**
 * Like LoadUrlAndStoreTask, but the fragment's lastUrl is left unchanged.
 */
public final class LoadUrlTask implements Runnable {
    public final BrowserFragment.LoadUrlCallback outer;
    public final String url;


    @Override
    public final void run() {
        BrowserFragment.LoadUrlCallback callback = this.outer;
        String str = this.url;
        callback.browser.getMainActivity().loadUrlInCurrentTab(str);
    }

    public LoadUrlTask(BrowserFragment.LoadUrlCallback callback, String str) {
        this.outer = callback;
        this.url = str;
    }
}

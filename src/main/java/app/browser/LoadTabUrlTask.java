package app.browser;

/**
 * Loads the url in the current tab without changing the fragment's lastUrl.
 */
public final class LoadTabUrlTask implements Runnable {
    public final BrowserFragment.ReloadUrlCallback outer;
    public final String url;


    @Override
    public final void run() {
        BrowserFragment.ReloadUrlCallback callback = this.outer;
        String str = this.url;
        callback.browser.getMainActivity().loadUrlInCurrentTab(str);
    }

    public LoadTabUrlTask(BrowserFragment.ReloadUrlCallback callback, String str) {
        this.outer = callback;
        this.url = str;
    }
}

/*
 * Loads a url in the current tab of the main activity when run, for instance when posted to a
 * handler.
 */
package app.browser;

public final class LoadTabUrlTask implements Runnable {
    public final BrowserWindow.ChromeClient callback;
    public final String url;


    @Override
    public final void run() {
        callback.browser.getMainActivity().loadUrlInCurrentTab(url);
    }

    public LoadTabUrlTask(BrowserWindow.ChromeClient callback, String url) {
        this.callback = callback;
        this.url = url;
    }
}

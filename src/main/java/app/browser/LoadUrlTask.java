/*
 * Loads a url in the current tab of the main activity when run, without storing it as the last
 * url.
 */
package app.browser;

public final class LoadUrlTask implements Runnable {
    public final BrowserWindow.LoadUrlCallback callback;
    public final String url;


    @Override
    public final void run() {
        callback.browser.getMainActivity().loadUrlInCurrentTab(url);
    }

    public LoadUrlTask(BrowserWindow.LoadUrlCallback callback, String url) {
        this.callback = callback;
        this.url = url;
    }
}

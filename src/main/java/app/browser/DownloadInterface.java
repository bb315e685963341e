/*
 * Holds only the BrowserWindow passed in, fixed at construction.
 */
package app.browser;

/**
 * Ties a found-videos dialog to the browser window that opened it.
 */
public class DownloadInterface {
    public final BrowserWindow host;

    public DownloadInterface(BrowserWindow host) {
        this.host = host;
    }
}

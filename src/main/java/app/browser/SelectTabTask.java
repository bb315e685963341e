/*
 * Selects the tab at the given position in the main activity when run.
 */
package app.browser;

import java.util.Objects;

public final class SelectTabTask implements Runnable {
    public final BrowserWindow browser;
    public final int position;


    @Override
    public final void run() {
        Objects.requireNonNull(browser);
        // Any exception from selecting the tab, such as a bad position, is printed and does not
        // propagate.
        try {
            browser.getMainActivity().selectTab(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SelectTabTask(BrowserWindow browser, int position) {
        this.browser = browser;
        this.position = position;
    }
}

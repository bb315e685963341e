package app.browser;

import java.util.Objects;

public final class SelectTabTask implements Runnable {
    public final BrowserWindow browser;
    public final int position;


    @Override
    public final void run() {
        BrowserWindow browserFragment = this.browser;
        int i2 = this.position;
        // A null fragment throws here, outside the try. Failures in selectTab, such as a bad
        // position, are printed and ignored.
        Objects.requireNonNull(browserFragment);
        try {
            browserFragment.getMainActivity().selectTab(i2);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public SelectTabTask(BrowserWindow browserFragment, int i2) {
        this.browser = browserFragment;
        this.position = i2;
    }
}

/*
 * Runnable that calls reloadDownloads on the held DownloadsFragment each time it runs.
 */
package app.download.list;

public final class RefreshRunnable implements Runnable {
    public final DownloadsFragment fragment;

    public RefreshRunnable(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public final void run() {
        this.fragment.reloadDownloads();
    }
}

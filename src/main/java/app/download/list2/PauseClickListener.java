/*
 * Turns a tap on the shared pause button into onResumeClick when the captured paused flag is true,
 * and into onPauseClick otherwise.
 */
package app.download.list2;

import android.view.View;

public final class PauseClickListener implements View.OnClickListener {

    /**
     * Fixed when the row is bound; a change to the adapter's flag takes effect only after a rebind
     * creates a new listener.
     */
    public final boolean paused;
    public final DownloadAdapter.IDownloadClick listener;

    public PauseClickListener(boolean paused, DownloadAdapter.IDownloadClick listener) {
        this.paused = paused;
        this.listener = listener;

    }

    @Override
    public final void onClick(View it) {
        // PAUSE - Button

        if(paused) {
            listener.onResumeClick();
        } else {
            listener.onPauseClick();
        }
    }
}

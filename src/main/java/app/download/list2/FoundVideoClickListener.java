/*
 * Forwards a tap on a found-video row to IFoundClick.onFoundVideoClick, passing the index and
 * entry that FoundVideoAdapter captured when it bound the row.
 */
package app.download.list2;

import android.view.View;

import app.browser.BaseVideoList;

public final class FoundVideoClickListener implements View.OnClickListener {
    public final FoundVideoAdapter.IFoundClick listener;
    public final int position;
    public final BaseVideoList.VideoEntry video;

    public FoundVideoClickListener(FoundVideoAdapter.IFoundClick listener, int position, BaseVideoList.VideoEntry video) {
        this.listener = listener;
        this.position = position;
        this.video = video;
    }

    public final void onClick(View it) {
        this.listener.onFoundVideoClick(this.position, this.video);
    }
}

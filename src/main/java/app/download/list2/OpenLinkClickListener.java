/*
 * Forwards a tap on a row's open-link button to onOpenLinkClick with the index captured at bind.
 */
package app.download.list2;

import android.view.View;

public final class OpenLinkClickListener implements View.OnClickListener {
    public final DownloadAdapter.IDownloadClick listener;
    public final int position;

    public OpenLinkClickListener(DownloadAdapter.IDownloadClick listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View it) {
        listener.onOpenLinkClick(position);
    }
}

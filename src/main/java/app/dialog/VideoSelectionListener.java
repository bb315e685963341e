/*
 * Handles a tap on a found-video row. It clears hidden on every entry, sets it on the tapped one,
 * redraws the list and stores the position as the dialog's selectedIndex, so exactly one entry
 * stays marked.
 */
package app.dialog;

import app.browser.BaseVideoList;
import app.download.list2.FoundVideoAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class VideoSelectionListener implements FoundVideoAdapter.IFoundClick {
    public final VideoDownloadDialog dialog;

    public VideoSelectionListener(VideoDownloadDialog videoDownloadDialog) {
        this.dialog = videoDownloadDialog;
    }

    @Override
    public void onFoundVideoClick(int position, BaseVideoList.VideoEntry videoEntry) {
        Intrinsics.checkNotNullParameter(videoEntry, "video");
        int size = dialog.downloadVideos.size();
        for (int index = 0; index < size; index++) {
            dialog.downloadVideos.get(index).hidden = false;
        }
        // position must be a valid index into downloadVideos, or get(position) throws.
        dialog.downloadVideos.get(position).hidden = true;
        dialog.updateAdapter();
        // Written after the redraw, because the adapter reads only the flags, not this index.
        dialog.selectedIndex = position;
    }
}

package app.download;

import app.browser.BaseVideoList;
import app.download.list2.FoundVideoAdapter;

import com.drasavik.downloadvideos.downloads.DownloadActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for found videos that records the clicked entry as the checked one.
 */
public final class VideoSelectListener implements FoundVideoAdapter.IFoundClick {
    public final DownloadActivity activity;

    public VideoSelectListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public void onFoundVideoClick(int position, BaseVideoList.VideoEntry videoEntry) {
        Intrinsics.checkNotNullParameter(videoEntry, "video");
        int size = this.activity.videoList.size();
        for (int index = 0; index < size; index++) {
            this.activity.videoList.get(index).hidden = false;
        }
        // Only the clicked entry ends with hidden true, since all others are reset first. position must
        // be a valid index into videoList.
        this.activity.videoList.get(position).hidden = true;
        this.activity.refreshFoundVideos();
        // refreshFoundVideos runs before checkedItem changes, so it still sees the previous
        // checked index.
        this.activity.checkedItem = position;
    }
}

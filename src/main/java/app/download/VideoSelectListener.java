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
    public void onFoundVideoClick(int i, BaseVideoList.VideoEntry videoEntry) {
        Intrinsics.checkNotNullParameter(videoEntry, "video");
        int size = this.activity.videoList.size();
        for (int i2 = 0; i2 < size; i2++) {
            this.activity.videoList.get(i2).hidden = false;
        }
        // Only the clicked entry ends with hidden true, since all others are reset first. i must
        // be a valid index into videoList.
        this.activity.videoList.get(i).hidden = true;
        this.activity.refreshFoundVideos();
        // refreshFoundVideos runs before checkedItem changes, so it still sees the previous
        // checked index.
        this.activity.checkedItem = i;
    }
}

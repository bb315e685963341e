package app.download;

import android.view.View;
import android.widget.Toast;

import app.actions.AdHelpersKt;
import app.browser.BaseVideoList;
import app.storage.CompletedStore;
import app.storage.DownloadStore;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadActivity;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MyApp;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Queues the checked found video for download unless it is already queued or completed. Otherwise
 * it explains why in a toast.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public DownloadClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        DownloadActivity selectedActivity = this.activity;
        // checkedItem must be a valid index into videoList, or this throws.
        String selectedLink = selectedActivity.videoList.get(selectedActivity.checkedItem).link;
        Intrinsics.checkNotNullExpressionValue(selectedLink, "videoList[checkedItem].link");
        // Links that pass the "youtube" check get only the youtube_download_issue toast, and
        // nothing is queued.
        if (!StringsKt.contains(selectedLink, "youtube", true)) {
            DownloadActivity downloadActivity = this.activity;
            String str5 = downloadActivity.videoList.get(downloadActivity.checkedItem).link;
            Intrinsics.checkNotNullExpressionValue(str5, "videoList[checkedItem].link");
            DownloadStore downloadStore = downloadActivity.downloadQueues;
            boolean z = false;
            // downloadQueues and completedVideos must be initialized. A null one throws
            // UninitializedPropertyAccessException.
            if (downloadStore != null) {
                // Duplicates are matched by exact link, against the active queue first.
                Iterator<DownloadItem> it = downloadStore.items.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(it.next().link, str5)) {
                        z = true;
                        break;
                    }
                }
                if (z) {
                    str = this.activity.getResources().getString(R.string.already_downloading);
                    str2 = "resources.getString(R.string.already_downloading)";
                } else {
                    DownloadActivity downloadActivity2 = this.activity;
                    String str6 = downloadActivity2.videoList.get(downloadActivity2.checkedItem).link;
                    Intrinsics.checkNotNullExpressionValue(str6, "videoList[checkedItem].link");
                    CompletedStore completedStore = downloadActivity2.completedVideos;
                    if (completedStore != null) {
                        // z is still false on this path, so here it records only a match among
                        // completed videos.
                        Iterator<VideoItem> it2 = completedStore.items.iterator();
                        while (true) {
                            if (!it2.hasNext()) {
                                break;
                            } else if (Intrinsics.areEqual(it2.next().link, str6)) {
                                z = true;
                                break;
                            }
                        }
                        if (z) {
                            str = this.activity.getResources().getString(R.string.already_downloaded);
                            str2 = "resources.getString(R.string.already_downloaded)";
                        } else {
                            DownloadActivity downloadActivity3 = this.activity;
                            int i = downloadActivity3.checkedItem;
                            Object videoEntry = downloadActivity3.videoList.get(i);
                            Intrinsics.checkNotNullExpressionValue(videoEntry, "videoList[position]");
                            BaseVideoList.VideoEntry videoEntry2 = (BaseVideoList.VideoEntry) videoEntry;
                            // The entry goes into a store freshly loaded from disk, not into
                            // downloadQueues. It is saved before the service starts.
                            DownloadStore load = DownloadStore.load(downloadActivity3);
                            load.addItem(videoEntry2.size, videoEntry2.type, videoEntry2.link, videoEntry2.name, videoEntry2.page, videoEntry2.chunked, videoEntry2.website);
                            load.save(downloadActivity3);
                            Intrinsics.checkNotNullExpressionValue(load, "queues");
                            // The service gets the head of the saved queue, which is not
                            // necessarily the entry just added.
                            DownloadItem first = load.first();
                            MyApp myApp = MyApp.instance;
                            Intrinsics.checkNotNullExpressionValue(myApp, "MyApp.getInstance()");
                            DownloadManager.reset();
                            DownloadManager.start(myApp, first);
                            // This removes by the index read before the store changed, so the
                            // handed-off entry leaves the found list.
                            downloadActivity3.videoList.remove(i);
                            downloadActivity3.refreshFoundVideos();
                            // Duration 1 is Toast.LENGTH_LONG.
                            Toast.makeText(downloadActivity3, "Downloading video in the background. Check the Downloads panel to see progress", 1).show();
                            // -1 is Activity.RESULT_OK, and the activity closes once the download
                            // is handed off.
                            downloadActivity3.setResult(-1);
                            downloadActivity3.finish();
                            return;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("completedVideos");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadQueues");
                throw null;
            }
        } else {
            str = this.activity.getResources().getString(R.string.youtube_download_issue);
            str2 = "resources.getString(R.st\u2026g.youtube_download_issue)";
        }
        // str2 is only the message used if str is null.
        Intrinsics.checkNotNullExpressionValue(str, str2);
        AdHelpersKt.showToast(this.activity, str);
    }
}

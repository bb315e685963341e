/*
 * Handles the download button for the video chosen in DownloadActivity. A link containing youtube
 * gets only a warning toast. A link already in the download queue or among completed videos gets a
 * toast naming that case. Any other link is appended to the stored queue, DownloadManager is
 * restarted, the entry leaves the found list and the activity closes with RESULT_OK. checkedItem
 * must be a valid index into videoList, and downloadQueues and completedVideos must be set before
 * any non-youtube click.
 */
package app.download;

import android.app.Activity;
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

public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadActivity activity;

    public DownloadClickListener(DownloadActivity downloadActivity) {
        this.activity = downloadActivity;
    }

    @Override
    public final void onClick(View view) {
        String message;
        String messageExpression;
        DownloadActivity selectedActivity = this.activity;
        String selectedLink = selectedActivity.videoList.get(selectedActivity.checkedItem).link;
        Intrinsics.checkNotNullExpressionValue(selectedLink, "videoList[checkedItem].link");
        // Case is ignored, so a link containing YouTube or YOUTUBE also takes the
        // youtube_download_issue path and nothing is queued.
        if (!StringsKt.contains(selectedLink, "youtube", true)) {
            DownloadActivity downloadActivity = this.activity;
            String queueCheckLink = downloadActivity.videoList.get(downloadActivity.checkedItem).link;
            Intrinsics.checkNotNullExpressionValue(queueCheckLink, "videoList[checkedItem].link");
            DownloadStore downloadStore = downloadActivity.downloadQueues;
            boolean listed = false;
            if (downloadStore != null) {
                // The scan stops at the first queued item whose link equals the selected one.
                // Intrinsics.areEqual compares by equals, so the same text in different String
                // objects still counts as a match.
                Iterator<DownloadItem> queueIterator = downloadStore.items.iterator();
                while (true) {
                    if (!queueIterator.hasNext()) {
                        break;
                    } else if (Intrinsics.areEqual(queueIterator.next().link, queueCheckLink)) {
                        listed = true;
                        break;
                    }
                }
                if (listed) {
                    message = this.activity.getResources().getString(R.string.already_downloading);
                    messageExpression = "resources.getString(R.string.already_downloading)";
                } else {
                    String completedCheckLink = downloadActivity.videoList.get(downloadActivity.checkedItem).link;
                    Intrinsics.checkNotNullExpressionValue(completedCheckLink, "videoList[checkedItem].link");
                    CompletedStore completedStore = downloadActivity.completedVideos;
                    if (completedStore != null) {
                        // listed is still false on this path, so here it records only a match among
                        // completed videos.
                        Iterator<VideoItem> completedIterator = completedStore.items.iterator();
                        while (true) {
                            if (!completedIterator.hasNext()) {
                                break;
                            } else if (Intrinsics.areEqual(completedIterator.next().link, completedCheckLink)) {
                                listed = true;
                                break;
                            }
                        }
                        if (listed) {
                            message = this.activity.getResources().getString(R.string.already_downloaded);
                            messageExpression = "resources.getString(R.string.already_downloaded)";
                        } else {
                            int position = downloadActivity.checkedItem;
                            BaseVideoList.VideoEntry videoEntry = downloadActivity.videoList.get(position);
                            Intrinsics.checkNotNullExpressionValue(videoEntry, "videoList[position]");
                            // The new item goes into a store freshly loaded from storage, not into
                            // the activity's downloadQueues field, and is saved straight back, so
                            // that field is not changed here.
                            DownloadStore queues = DownloadStore.load(downloadActivity);
                            queues.addItem(videoEntry.size, videoEntry.type, videoEntry.link, videoEntry.name, videoEntry.page, videoEntry.chunked, videoEntry.website);
                            queues.save(downloadActivity);
                            Intrinsics.checkNotNullExpressionValue(queues, "queues");
                            // The manager is reset and then started with whatever first() returns
                            // for this store, wherever addItem placed the new entry.
                            DownloadItem first = queues.first();
                            MyApp myApp = MyApp.instance;
                            Intrinsics.checkNotNullExpressionValue(myApp, "MyApp.getInstance()");
                            DownloadManager.reset();
                            DownloadManager.start(myApp, first);
                            // The entry is removed by the saved index after the download starts.
                            // checkedItem keeps its value, so it may now name a different entry or
                            // lie past the end of the list.
                            downloadActivity.videoList.remove(position);
                            downloadActivity.refreshFoundVideos();
                            Toast.makeText(downloadActivity, "Downloading video in the background. Check the Downloads panel to see progress", Toast.LENGTH_LONG).show();
                            // The activity closes once the download is handed off.
                            downloadActivity.setResult(Activity.RESULT_OK);
                            downloadActivity.finish();
                            return;
                        }
                    } else {
                        // A missing store raises UninitializedPropertyAccessException naming the
                        // field, the same as the queue check below, and no toast is shown.
                        Intrinsics.throwUninitializedPropertyAccessException("completedVideos");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("downloadQueues");
                throw null;
            }
        } else {
            message = this.activity.getResources().getString(R.string.youtube_download_issue);
            messageExpression = "resources.getString(R.st\u2026g.youtube_download_issue)";
        }
        // messageExpression is only the message used if message is null.
        Intrinsics.checkNotNullExpressionValue(message, messageExpression);
        // Reached by the youtube, already-downloading and already-downloaded paths. The queueing
        // path returns early and shows its own toast.
        AdHelpersKt.showToast(this.activity, message);
    }
}

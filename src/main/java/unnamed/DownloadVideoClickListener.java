/*
 * Handles the two buttons of a VideoDownloadDialog: id 1 dismisses it, and id 0 tries to download
 * the entry at selectedIndex. The selected link is checked in order against the youtube rule, the
 * pending DownloadStore and the CompletedStore, and a match on any of them ends in one toast.
 * Otherwise the entry is added to a loaded store, saved and handed to DownloadManager. It is then
 * removed from the dialog's list, and the host switches to the downloads tab before the dialog
 * closes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.actions.AdHelpersKt;
import app.browser.BaseVideoList;
import app.dialog.VideoDownloadDialog;
import app.download.DownloadItem;
import app.download.VideoItem;
import app.storage.CompletedStore;
import app.storage.DownloadStore;

import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.main.MyApp;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadVideoClickListener implements View.OnClickListener {
    /**
     * Selects the action. Only 0 and 1 are handled, and any other id throws NullPointerException.
     */
    public final int id;
    public final VideoDownloadDialog dialog;

    public DownloadVideoClickListener(int id, VideoDownloadDialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.id != 0) {
            if (this.id != 1) {
                throw null;
            }
            this.dialog.dismiss();
            return;
        }
        // The link is read once here and reused by every check below, so selectedIndex must point
        // at an existing entry in downloadVideos.
        String link = dialog.downloadVideos.get(dialog.selectedIndex).link;
        Context context;
        String message;
        // Links that contain "youtube" in any case are never queued. They only get the
        // youtube_download_issue message.
        if (!StringsKt.contains(link, "youtube", true)) {
            DownloadStore downloadQueues = dialog.downloadQueues;
            // If downloadQueues was never set, this throws UninitializedPropertyAccessException
            // naming the property, and no toast is shown.
            if (downloadQueues == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadQueues");
                throw null;
            }
            // The duplicate test is exact, case-sensitive equality of the link strings, stopping
            // at the first match.
            boolean alreadyQueued = false;
            Iterator<DownloadItem> iterator = downloadQueues.items.iterator();
            while (iterator.hasNext()) {
                if (Intrinsics.areEqual(iterator.next().link, link)) {
                    alreadyQueued = true;
                    break;
                }
            }
            if (alreadyQueued) {
                context = dialog.getContext();
                message = dialog.getContext().getResources().getString(R.string.already_downloading);
            } else {
                CompletedStore completedVideos = dialog.completedVideos;
                if (completedVideos == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("completedVideos");
                    throw null;
                }
                // The same exact link match is repeated against finished videos, so a link that is
                // neither queued nor finished reaches the download branch.
                boolean alreadyDownloaded = false;
                for (VideoItem completed : completedVideos.items) {
                    if (Intrinsics.areEqual(completed.link, link)) {
                        alreadyDownloaded = true;
                        break;
                    }
                }
                if (!alreadyDownloaded) {
                    int position = dialog.selectedIndex;
                    BaseVideoList.VideoEntry video = dialog.downloadVideos.get(position);
                    // The store is loaded again through DownloadStore.load instead of reusing
                    // dialog.downloadQueues. It is saved only after addItem, so the saved store
                    // holds the new entry.
                    DownloadStore queues = DownloadStore.load(dialog.getContext());
                    queues.addItem(video.size, video.type, video.link, video.name, video.page, video.chunked, video.website);
                    queues.save(dialog.getContext());
                    DownloadItem item = queues.first();
                    // reset runs before start, so the manager begins from a cleared state for the
                    // item it is given.
                    DownloadManager.reset();
                    // The extras come from first(), not from video, so they describe
                    // whichever item the store returns next.
                    DownloadManager.start(MyApp.instance, item);
                    // Removal uses the index captured before the store work. Entries after it
                    // shift down by one, and updateAdapter then redraws the list.
                    dialog.downloadVideos.remove(position);
                    dialog.updateAdapter();
                    Toast.makeText(dialog.getContext(),
                            "Downloading video in the background. Check the Downloads panel to see progress", Toast.LENGTH_LONG).show();
                    MainActivity activity = dialog.downloadInterface.host.getMainActivity();
                    // The interstitial is shown only when isAlreadyPurchased is false for the host
                    // activity.
                    if (!AdHelpersKt.isAlreadyPurchased(activity)) {
                        AdHelpersKt.showAdmobInterstitial(activity, null, null);
                    }
                    // switch to the downloads tab
                    ((TabLayout) activity.findViewCached(R.id.tabLayout)).selectTab(((TabLayout) activity.findViewCached(R.id.tabLayout)).getTabAt(1), true);
                    // Returning here skips the shared toast at the end, which is meant only for
                    // the rejected cases.
                    dialog.dismiss();
                    return;
                }
                context = dialog.getContext();
                message = dialog.getContext().getResources().getString(R.string.already_downloaded);
            }
        } else {
            context = dialog.getContext();
            message = dialog.getContext().getResources().getString(R.string.youtube_download_issue);
        }
        // A single toast serves all three rejections, using the context and message set in
        // whichever branch ran.
        AdHelpersKt.showToast(context, message);
    }
}

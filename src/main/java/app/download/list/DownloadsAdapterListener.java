package app.download.list;

import app.download.list2.DownloadAdapter;
import app.storage.DownloadStore;

import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards download-list button clicks to the owning DownloadsFragment.
 */
public final class DownloadsAdapterListener implements DownloadAdapter.IDownloadClick {
    public final DownloadsFragment fragment;

    public DownloadsAdapterListener(DownloadsFragment downloadsFragment) {
        this.fragment = downloadsFragment;
    }

    @Override
    public void onResumeClick() {
        this.fragment.startNextDownload();
    }

    @Override
    public void onPauseClick() {
        this.fragment.pauseAll();
    }

    @Override
    public void onOpenLinkClick(int position) {
        MainActivity mainActivity = this.fragment.getMainActivity();
        // position must be a valid index into the fragment's downloads.
        String page = this.fragment.getDownloads().get(position).page;
        Intrinsics.checkNotNullExpressionValue(page, "downloads[position].page");
        Objects.requireNonNull(mainActivity);
        Intrinsics.checkNotNullParameter(page, "openUrl");
        // Switch the main screen back to the browser and load the page.
        // Every other page is removed before loading, so only the browser remains visible.
        mainActivity.removeDownloadsFragment();
        mainActivity.removeSavedFragment();
        mainActivity.removeFavoritesFragment();
        mainActivity.loadUrl(page);
        mainActivity.setHomeBarVisible(false);
    }

    @Override
    public void onDeleteClick(int position) {
        // The item is removed before queues is checked, so a null queues throws after the list has
        // already changed.
        this.fragment.getDownloads().remove(position);
        DownloadsFragment downloadsFragment = this.fragment;
        DownloadStore downloadStore = downloadsFragment.queues;
        if (downloadStore != null) {
            downloadStore.save(downloadsFragment.getContext());
            this.fragment.reloadDownloads();
            // Deleting the head of the queue stops its transfer and starts the next download.
            // Deleting any other position starts nothing.
            if (position == 0) {
                DownloadManager.pause();
                this.fragment.startNextDownload();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("queues");
        throw null;
    }
}

package app.download.list;

import app.browser.BrowserFragment;
import app.download.DownloadItem;
import app.download.list2.IDownloadClick;
import app.storage.DownloadStore;

import com.drasavik.downloadvideos.main.MainActivity;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards download-list button clicks to the owning DownloadsFragment.
 */
public final class DownloadsAdapterListener implements IDownloadClick {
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
    public void onOpenLinkClick(int i) {
        MainActivity mainActivity = this.fragment.getMainActivity();
        // i must be a valid index into the fragment's downloads.
        String str = ((DownloadItem) DownloadsFragment.getDownloads(this.fragment).get(i)).page;
        Intrinsics.checkNotNullExpressionValue(str, "downloads[position].page");
        Objects.requireNonNull(mainActivity);
        Intrinsics.checkNotNullParameter(str, "openUrl");
        // Switch the main screen back to the browser and load the page.
        BrowserFragment browserFragment = mainActivity.browserFragment;
        // browserFragment must exist, or this throws before any page changes.
        Intrinsics.checkNotNull(browserFragment);
        browserFragment.reset();
        mainActivity.hideHomePage();
        // Every other page is hidden before loading, so only the browser remains visible.
        mainActivity.hideDownloadsPage();
        mainActivity.hideSavedPage();
        mainActivity.hideFavoritesPage();
        mainActivity.setCurrentSite(null);
        mainActivity.loadUrl(str);
        mainActivity.showHome(false);
    }

    @Override
    public void onDeleteClick(int i) {
        // The item is removed before queues is checked, so a null queues throws after the list has
        // already changed.
        DownloadsFragment.getDownloads(this.fragment).remove(i);
        DownloadsFragment downloadsFragment = this.fragment;
        DownloadStore downloadStore = downloadsFragment.queues;
        if (downloadStore != null) {
            downloadStore.save(downloadsFragment.m());
            this.fragment.reloadDownloads();
            // Deleting the head of the queue starts the next download. Deleting any other position
            // starts nothing.
            if (i == 0) {
                this.fragment.startNextDownload();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("queues");
        throw null;
    }
}

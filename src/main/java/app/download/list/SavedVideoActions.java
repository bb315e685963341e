/*
 * Carries out the actions on SavedFragment's saved videos: toggling a favorite in the
 * favorite_videos table, playing or sharing the file from DownloadManager's download folder,
 * confirming a delete through a dialog, and flipping selection. The fragment fields these actions
 * read must already be set, or a Kotlin UninitializedPropertyAccessException is thrown. Favorite
 * and selection changes end with updateLists, so the fragment redraws from the changed data. Files
 * are found as the download folder joined with the item's name.
 */
package app.download.list;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import app.download.DownloadItemActions;
import app.download.VideoItem;
import app.favorites.FavoriteDbHelper;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.videoplayer.VideoPlayerActivity;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SavedVideoActions implements DownloadItemActions {
    public final SavedFragment host;

    public SavedVideoActions(SavedFragment savedFragment) {
        this.host = savedFragment;
    }

    @Override
    public void onFavorite(int position, VideoItem video) {
        Intrinsics.checkNotNullParameter(video, "video");
        SavedFragment savedFragment = this.host;
        String link = video.link;
        Intrinsics.checkNotNullExpressionValue(link, "video.link");
        ArrayList<VideoItem> favorites = savedFragment.favoriteList;
        if (favorites != null) {
            boolean isFavorite = false;
            // Favorite status is decided by an exact link match against the fragment's in-memory
            // favoriteList, not by querying the database.
            Iterator<VideoItem> it = favorites.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(it.next().link, link)) {
                    isFavorite = true;
                    break;
                }
            }
            if (isFavorite) {
                FavoriteDbHelper favoriteDbHelper = this.host.favoriteSQLite;
                if (favoriteDbHelper != null) {
                    // Removal is keyed by link, so every favorite row with this link is affected.
                    favoriteDbHelper.deleteFavorite(video.link);
                    this.host.getMainActivity().showToast(R.string.favorite_removed);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteSQLite");
                    throw null;
                }
            } else {
                FavoriteDbHelper favoriteDbHelper = this.host.favoriteSQLite;
                if (favoriteDbHelper != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", video.name);
                    contentValues.put("link", video.link);
                    Date time = Calendar.getInstance().getTime();
                    // The fields run from year down to milliseconds with fixed widths, so these
                    // strings sort in time order.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.getDefault());
                    contentValues.put("time", simpleDateFormat.format(time));
                    // String.valueOf stores the flag as the text true or false.
                    contentValues.put("selected", String.valueOf(video.selected));
                    // Update first, then insert only when no row with this link was updated. A
                    // repeat add therefore refreshes the existing row instead of adding a second
                    // one.
                    if (favoriteDbHelper.database.update("favorite_videos", contentValues, "link = ?", new String[]{String.valueOf(video.link)}) <= 0) {
                        favoriteDbHelper.database.insert("favorite_videos", null, contentValues);
                    }
                    this.host.getMainActivity().showToast(R.string.favorite_added);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteSQLite");
                    throw null;
                }
            }
            SavedFragment fragment = this.host;
            FavoriteDbHelper favoriteDbHelper = fragment.favoriteSQLite;
            if (favoriteDbHelper != null) {
                // The list is reloaded from the database after either change, so the next tap sees
                // the new state.
                fragment.favoriteList = favoriteDbHelper.loadFavorites();
                this.host.updateLists();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("favoriteSQLite");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("favoriteList");
        throw null;
    }

    @Override
    public void onPlay(int position, VideoItem video) {
        Intrinsics.checkNotNullParameter(video, "video");
        String folder = DownloadManager.getDownloadDirectory();
        // If there is no download folder, playing does nothing.
        if (folder != null) {
            File file = new File(folder, video.name);
            Intent intent = new Intent(this.host.getContext(), VideoPlayerActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            intent.putExtra("Video_tittle", file.getName());
            intent.putExtra("activity", "saved");
            this.host.startActivity(intent);
        }
    }

    @Override
    public void onShare(int position, VideoItem video) {
        Intrinsics.checkNotNullParameter(video, "video");
        String folder = DownloadManager.getDownloadDirectory();
        if (folder != null) {
            File file = new File(folder, video.name);
            Fragment fragment = this.host;
            Objects.requireNonNull(fragment);
            Intrinsics.checkNotNullParameter(file, "file");
            // Any failure, such as getUriForFile throwing IllegalArgumentException for a file
            // outside the provider's configured paths, is swallowed, and no share sheet appears.
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                Context packageContext = fragment.getContext();
                Intrinsics.checkNotNull(packageContext);
                Intrinsics.checkNotNullExpressionValue(packageContext, "context!!");
                Context applicationContext = packageContext.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context!!.applicationContext");
                // The authority is the package name plus .provider. It must match a FileProvider
                // declared in the manifest or the call throws.
                Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", file);
                intent.setType("video/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, "Checkout this video...");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The flag lets the receiving app read the shared uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                fragment.startActivity(Intent.createChooser(intent, "Share Video"));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onDelete(int position, VideoItem video) {
        Intrinsics.checkNotNullParameter(video, "video");
        // A one-item list, so the dialog and its listener can handle single and multiple deletions
        // the same way.
        ArrayList videos = new ArrayList();
        videos.add(video);
        MainActivity mainActivity = this.host.getMainActivity();
        Intrinsics.checkNotNullExpressionValue(mainActivity, "mainActivity");
        Objects.requireNonNull(this.host);
        SavedFragmentDialogListener dialogListener = new SavedFragmentDialogListener(this.host);
        String message = this.host.getResources().getString(R.string.delete_single_item);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.delete_single_item)");
        // The integer resource delete1SavedVideo and the one-item list travel inside the
        // DialogModel to SavedFragmentDialogListener. Nothing is deleted here.
        this.host.deleteDialog = new RatingDialog(new DialogModel(mainActivity, dialogListener, message, R.drawable.ic_delete_dialog_icon, this.host.getResources().getInteger(R.integer.delete1SavedVideo), videos));
        Dialog dialog = this.host.deleteDialog;
        if (dialog != null) {
            dialog.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deleteDialog");
            throw null;
        }
    }

    @Override
    public void onToggleSelect(int position, VideoItem video) {
        Intrinsics.checkNotNullParameter(video, "video");
        ArrayList<VideoItem> savedVideos = this.host.savedVideosList;
        if (savedVideos != null) {
            VideoItem match = null;
            // The match is by file name, not link, and only the first saved video with that name
            // is changed.
            for (VideoItem saved : savedVideos) {
                if (Intrinsics.areEqual(saved.name, video.name)) {
                    match = saved;
                    break;
                }
            }
            if (match != null) {
                // The new value is the negation of the passed item's flag. For example, a tapped
                // item with selected false leaves its match with true. When no name matches,
                // nothing changes but the lists are still redrawn.
                match.selected = !video.selected;
            }
            this.host.updateLists();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("savedVideosList");
        throw null;
    }
}

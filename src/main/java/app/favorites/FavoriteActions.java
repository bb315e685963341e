/*
 * Carries out the per-video actions of the favorites screen, called from the saved-video click
 * listeners. Delete shows a confirmation dialog that is kept on the fragment. Play and share find
 * the file by the video's name in the download directory. Toggle-select flips the flag on the
 * matching entry of the fragment's favorites list and refreshes the lists. Favorite does nothing.
 */
package app.favorites;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import app.download.DownloadItemActions;
import app.download.VideoItem;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.videoplayer.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class FavoriteActions implements DownloadItemActions {
    public final FavoritesFragment fragment;

    @Override
    public void onDelete(int position, VideoItem video) {
        // The dialog model takes a list, so the single video is wrapped in one; delete1SavedVideo
        // is passed as its operation code.
        ArrayList<Object> deleteVideoList = new ArrayList<>();
        deleteVideoList.add(video);
        MainActivity mainActivity = this.fragment.getMainActivity();

        FavoritesDialogListener favoritesDialogListener = new FavoritesDialogListener(this.fragment);
        String message = this.fragment.getResources().getString(R.string.remove_favorites);
        int operation = this.fragment.getResources().getInteger(R.integer.delete1SavedVideo);
        DialogModel dialogModel = new DialogModel(mainActivity, favoritesDialogListener, message, R.drawable.ic_delete_dialog_icon, operation, deleteVideoList);


        this.fragment.removeDialog = new RatingDialog(dialogModel);
        Dialog removeDialog = this.fragment.removeDialog;
        removeDialog.show();
    }

    @Override
    public void onFavorite(int position, VideoItem video) {
    }

    @Override
    public void onPlay(int position, VideoItem video) {
        // When the download directory is unknown (null), play does nothing; the file's existence
        // is not checked.
        String downloadDir = DownloadManager.getDownloadDirectory();
        if (downloadDir != null) {
            File videoFile = new File(downloadDir, video.name);
            Intent videoIntent = new Intent(this.fragment.getContext(), VideoPlayerActivity.class);
            // The extra keys path, Video_tittle and activity must match the ones the player reads;
            // activity marks the caller as favorites.
            videoIntent.putExtra("path", videoFile.getAbsolutePath());
            videoIntent.putExtra("Video_tittle", videoFile.getName());
            videoIntent.putExtra("activity", "favorites");
            this.fragment.startActivity(videoIntent);
        }
    }

    @Override
    public void onShare(int position, VideoItem video) {
        String downloadDir = DownloadManager.getDownloadDirectory();
        if (downloadDir != null) {
            File savedFile = new File(downloadDir, video.name);
            // Any failure while building or launching the share intent is ignored.
            try {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                Context context = this.fragment.getContext();
                Context applicationContext = this.fragment.getContext().getApplicationContext();
                // The authority is the package name plus .provider, which must match a
                // FileProvider declared for the app, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", savedFile);
                shareIntent.setType("video/*");
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Checkout this video...");
                shareIntent.putExtra("android.intent.extra.STREAM", uri);
                // Without this read grant the chosen app could not open the content URI.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.fragment.startActivity(Intent.createChooser(shareIntent, "Share Video"));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void onToggleSelect(int position, VideoItem video) {

        // The entry is found by name, not by identity, so only the first favorite with the same
        // name is changed.
        Iterable favoriteVideos = fragment.favoriteVideosList;
        VideoItem match = null;

        for (Object element : favoriteVideos) {
            VideoItem item = (VideoItem) element;
            if (Objects.equals(item.name, video.name)) {
                match = item;
                break;
            }
        }

        if (match != null) {
            // The new flag is the negation of the clicked video's flag; if no entry matches,
            // nothing changes but the lists are still refreshed.
            match.selected = !video.selected;
        }

        this.fragment.updateVideoLists();
    }

    public FavoriteActions(FavoritesFragment fragment) {
        super();
        this.fragment = fragment;
    }
}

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

/**
 * Row actions for saved videos. Files are resolved by name inside the download folder.
 */
public final class SavedVideoActions implements DownloadItemActions {
    public final SavedFragment host;

    public SavedVideoActions(SavedFragment savedFragment) {
        this.host = savedFragment;
    }

    @Override
    public void onFavorite(int i, VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "video");
        SavedFragment savedFragment = this.host;
        String str = videoItem.link;
        Intrinsics.checkNotNullExpressionValue(str, "video.link");
        ArrayList<VideoItem> arrayList = savedFragment.favoriteList;
        // favoriteList must be initialized. It throws before any database change is made.
        if (arrayList != null) {
            boolean z = false;
            Iterator<VideoItem> it = arrayList.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (Intrinsics.areEqual(it.next().link, str)) {
                    z = true;
                    break;
                }
            }
            // Favorites toggle by link: a present link is deleted, and an absent one is added.
            if (z) {
                FavoriteDbHelper favoriteDbHelper = this.host.favoriteSQLite;
                if (favoriteDbHelper != null) {
                    favoriteDbHelper.deleteFavorite(videoItem.link);
                    this.host.getMainActivity().showToast(R.string.favorite_removed);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteSQLite");
                    throw null;
                }
            } else {
                FavoriteDbHelper favoriteDbHelper2 = this.host.favoriteSQLite;
                if (favoriteDbHelper2 != null) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("name", videoItem.name);
                    contentValues.put("link", videoItem.link);
                    Date time = Calendar.getInstance().getTime();
                    // The fields are zero-padded and fixed-width, so with ASCII digits the text
                    // order matches time order.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy MM dd HH mm ss SSS", Locale.getDefault());
                    contentValues.put("time", simpleDateFormat.format(time));
                    // selected is stored as the text "true" or "false".
                    contentValues.put("selected", String.valueOf(videoItem.selected));
                    // This is an upsert keyed on link: insert only when no existing row was
                    // updated.
                    if (favoriteDbHelper2.database.update("favorite_videos", contentValues, "link = ?", new String[]{String.valueOf(videoItem.link)}) <= 0) {
                        favoriteDbHelper2.database.insert("favorite_videos", null, contentValues);
                    }
                    this.host.getMainActivity().showToast(R.string.favorite_added);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("favoriteSQLite");
                    throw null;
                }
            }
            SavedFragment savedFragment2 = this.host;
            FavoriteDbHelper favoriteDbHelper3 = savedFragment2.favoriteSQLite;
            if (favoriteDbHelper3 != null) {
                // The list is reloaded from the database, so the in-memory favorites match what
                // was written.
                savedFragment2.favoriteList = (ArrayList) favoriteDbHelper3.loadFavorites();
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
    public void onPlay(int i, VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "video");
        String folder = DownloadManager.getDownloadDirectory();
        // With no download folder, nothing happens.
        if (folder != null) {
            File file = new File(folder, videoItem.name);
            Intent intent = new Intent(this.host.getContext(), VideoPlayerActivity.class);
            intent.putExtra("path", file.getAbsolutePath());
            // The extra key is spelled "Video_tittle" and must stay that way to be read back.
            intent.putExtra("Video_tittle", file.getName());
            intent.putExtra("activity", "saved");
            this.host.startActivity(intent);
        }
    }

    @Override
    public void onShare(int i, VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "video");
        String folder = DownloadManager.getDownloadDirectory();
        if (folder != null) {
            File file = new File(folder, videoItem.name);
            Fragment fragment = this.host;
            Objects.requireNonNull(fragment);
            Intrinsics.checkNotNullParameter(file, "file");
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                Context context = fragment.getContext();
                Intrinsics.checkNotNull(context);
                Context context2 = fragment.getContext();
                Intrinsics.checkNotNull(context2);
                Intrinsics.checkNotNullExpressionValue(context2, "context!!");
                Context applicationContext = context2.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context!!.applicationContext");
                // The authority is the package name plus ".provider" and must match the declared
                // FileProvider authority.
                Uri uri = FileProvider.getUriForFile(context, applicationContext.getPackageName() + ".provider", file);
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.SUBJECT", "Checkout this video...");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the
                // shared uri.
                intent.addFlags(1);
                // Any failure, such as a file outside the provider's paths, ends silently with no
                // chooser.
                fragment.startActivity(Intent.createChooser(intent, "Share Video"));
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void onDelete(int i, VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "video");
        // Nothing is deleted here. The one-item list and dialogListener are handed to the dialog.
        ArrayList arrayList = new ArrayList();
        arrayList.add(videoItem);
        MainActivity mainActivity = this.host.getMainActivity();
        Intrinsics.checkNotNullExpressionValue(mainActivity, "mainActivity");
        Objects.requireNonNull(this.host);
        SavedFragmentDialogListener dialogListener = new SavedFragmentDialogListener(this.host);
        String string = this.host.getResources().getString(R.string.delete_single_item);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.delete_single_item)");
        this.host.deleteDialog = new RatingDialog(new DialogModel(mainActivity, dialogListener, string, R.drawable.ic_delete_dialog_icon, this.host.getResources().getInteger(R.integer.delete1SavedVideo), arrayList));
        Dialog dialog = this.host.deleteDialog;
        if (dialog != null) {
            dialog.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("deleteDialog");
            throw null;
        }
    }

    @Override
    public void onToggleSelect(int i, VideoItem videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "video");
        ArrayList<VideoItem> arrayList = this.host.savedVideosList;
        if (arrayList != null) {
            VideoItem videoItem3 = null;
            // Entries are matched by name, not link, and only the first match changes.
            for (VideoItem videoItem2 : arrayList) {
                if (Intrinsics.areEqual(videoItem2.name, videoItem.name)) {
                    videoItem3 = videoItem2;
                    break;
                }
            }
            if (videoItem3 != null) {
                // The flag is set to the opposite of the passed item's value. With no match,
                // nothing changes but the lists still refresh.
                videoItem3.selected = !videoItem.selected;
            }
            this.host.updateLists();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("savedVideosList");
        throw null;
    }
}

/*
 * Turns a click on one of a saved-video row's buttons into the matching DownloadItemActions call.
 * One instance is made per bound row and holds that row's holder, the action receiver, the adapter
 * position and the VideoItem, all fixed at construction. onClick compares the clicked view with
 * each button looked up in the holder's itemView, then forwards the stored position and video.
 */
package app.download.list2;

import android.view.View;

import app.download.DownloadItemActions;
import app.download.VideoItem;
import com.video.downloader.mp4player.R;

/**
 * Sends clicks from the five buttons of a list row to DownloadItemActions, using the position and
 * video captured when the row was bound.
 */
public final class SavedVideoListClickListener implements View.OnClickListener {
    public final SavedVideoListAdapter.ListViewHolder holder;
    public final DownloadItemActions listener;
    /**
     * Captured when the listener is made, so this is the row's position at binding time, not when
     * the click happens.
     */
    public final int position;
    public final VideoItem video;

    public SavedVideoListClickListener(SavedVideoListAdapter.ListViewHolder holder, DownloadItemActions listener, int position, VideoItem video) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        // Buttons are told apart by reference against the holder's views; a view matching none of
        // them does nothing.
        if (v == holder.itemView.findViewById(R.id.playSavedVideo)) {
            listener.onPlay(position, video);
        } else if (v == holder.itemView.findViewById(R.id.deleteSavedVideo)) {
            listener.onDelete(position, video);
        } else if (v == holder.itemView.findViewById(R.id.shareSavedVideo)) {
            listener.onShare(position, video);
        } else if (v == holder.itemView.findViewById(R.id.selectSavedButton)) {
            listener.onToggleSelect(position, video);
        } else if (v == holder.itemView.findViewById(R.id.favoriteSavedVideo)) {
            listener.onFavorite(position, video);
        }
    }
}

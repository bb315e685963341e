/*
 * Routes a tap on a grid cell's play, delete or share icon to the matching DownloadItemActions
 * call, with the position and video captured at bind time. The tapped view is compared against the
 * views looked up in the holder's item view. No branch handles a select button, so onToggleSelect
 * is never called from here.
 */
package app.favorites;

import android.view.View;
import android.widget.ImageView;

import app.download.DownloadItemActions;
import app.download.VideoItem;

import com.video.downloader.mp4player.R;

import java.util.Objects;

public final class SavedVideoClickListener implements View.OnClickListener {
    public final DownloadItemActions actions;
    public final int position;
    public final SavedGridAdapter.SavedGridViewHolder holder;
    public final VideoItem video;

    public SavedVideoClickListener(SavedGridAdapter.SavedGridViewHolder holder, DownloadItemActions actions, int position, VideoItem video) {
        this.holder = holder;
        this.actions = actions;
        this.position = position;
        this.video = video;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.holder.itemView;
        if (Objects.equals(view, (ImageView) itemView.findViewById(R.id.playSavedVideo))) {
            this.actions.onPlay(this.position, this.video);
        } else {
            if (Objects.equals(view, (ImageView) itemView.findViewById(R.id.deleteSavedVideo))) {
                this.actions.onDelete(this.position, this.video);
            } else {
                // Any other view falls through with no call.
                if (Objects.equals(view, (ImageView) itemView.findViewById(R.id.shareSavedVideo))) {
                    this.actions.onShare(this.position, this.video);
                }
            }
        }

    }
}

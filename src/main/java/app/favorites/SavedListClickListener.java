/*
 * Routes a tap on one list row to the DownloadItemActions call for the icon pressed, passing the
 * position and video captured at bind time. The same kind of listener is set on all four icons.
 * onClick tells them apart by comparing the tapped view with the views looked up in the holder's
 * item view.
 */
package app.favorites;

import android.view.View;
import android.widget.ImageView;

import app.download.DownloadItemActions;
import app.download.VideoItem;

import com.video.downloader.mp4player.R;

import java.util.Objects;

public final class SavedListClickListener implements View.OnClickListener {

    public final DownloadItemActions actions;
    public final int position;
    public final SavedListAdapter.SavedListViewHolder holder;
    public final VideoItem video;

   public SavedListClickListener(SavedListAdapter.SavedListViewHolder holder, DownloadItemActions actions, int position, VideoItem video) {
        this.holder = holder;
        this.actions = actions;
        // This is the bind-time position; it goes stale if items move before the row is rebound.
        this.position = position;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        View itemView = this.holder.itemView;
        if (Objects.equals(v, (ImageView)itemView.findViewById(R.id.playSavedVideo))) {
            this.actions.onPlay(this.position, this.video);
        } else {
            if (Objects.equals(v, (ImageView)itemView.findViewById(R.id.deleteSavedVideo))) {
                this.actions.onDelete(this.position, this.video);
            } else {
                if (Objects.equals(v, (ImageView)itemView.findViewById(R.id.shareSavedVideo))) {
                    this.actions.onShare(this.position, this.video);
                } else {
                    // A view matching none of the four ids triggers no call.
                    if (Objects.equals(v, (ImageView)itemView.findViewById(R.id.selectSavedButton))) {
                        this.actions.onToggleSelect(this.position, this.video);
                    }
                }
            }
        }

    }

}

/*
 * Serves as one click listener for the play, delete and share buttons of a saved-video grid cell.
 * It works out which button was tapped by comparing the clicked view with each button looked up in
 * the holder's item view, then calls the matching DownloadItemActions method with the captured
 * position and VideoItem.
 */
package app.download.list2;

import android.view.View;
import android.widget.ImageView;

import app.download.DownloadItemActions;
import app.download.VideoItem;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class SavedVideoClickListener implements View.OnClickListener {
    public final SavedVideoGridAdapter.GridViewHolder holder;
    public final DownloadItemActions listener;
    public final int position;
    public final VideoItem video;

    public SavedVideoClickListener(SavedVideoGridAdapter.GridViewHolder holder, DownloadItemActions listener, int position, VideoItem video) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.video = video;
    }

    @Override
    public final void onClick(View v) {
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        // View does not override equals, so areEqual here is an identity test; the checks run in
        // order play, delete, share, and the first match wins.
        if(Intrinsics.areEqual(v, (ImageView)itemView.findViewById(R.id.playSavedVideo))) {
            listener.onPlay(position, video);
        } else {
            itemView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            if(Intrinsics.areEqual(v, (ImageView)itemView.findViewById(R.id.deleteSavedVideo))) {
                listener.onDelete(position, video);
            } else {
                itemView = holder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
                // A click from any other view matches none of the three buttons and does nothing.
                if(Intrinsics.areEqual(v, (ImageView)itemView.findViewById(R.id.shareSavedVideo))) {
                    listener.onShare(position, video);
                }
            }
        }
    }

}

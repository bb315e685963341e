/*
 * Item listener for the status grid that opens video entries in the player activity and ignores
 * all other entries. It passes the file path, the display name and the origin tag "whatsapp" as
 * intent extras.
 */
package app.whatsapp;

import android.content.Intent;

import com.drasavik.downloadvideos.videoplayer.VideoPlayerActivity;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import kotlin.jvm.internal.Intrinsics;

    public final class ItemOpenListener implements StatusAdapter.OnItemClickListener {
        public final WhatsappActivity activity;

        public ItemOpenListener(WhatsappActivity whatsappActivity) {
            this.activity = whatsappActivity;
        }

        @Override
        public final void onItemClick(MediaEntry mediaEntry) {
            // Throws an exception at once when the entry is null.
            Intrinsics.checkNotNullExpressionValue(mediaEntry, "it");
            if (mediaEntry.isVideo) {//only videos are opened in the player
                Intent intent = new Intent(this.activity, VideoPlayerActivity.class);
                intent.putExtra("path", mediaEntry.path);
                intent.putExtra("Video_tittle", mediaEntry.name);
                intent.putExtra("activity", "whatsapp");
                this.activity.startActivity(intent);
            }
        }
    }

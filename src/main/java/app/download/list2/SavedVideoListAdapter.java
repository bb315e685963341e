/*
 * Binds saved videos into list rows for a RecyclerView, adding per-row selection and favorite
 * state to the title, size and thumbnail. Each bind first resets and fills those views and the
 * select icon for every entry. It then picks the native ad layout, which needs both the
 * download_ad placeholder name and a loaded nativeAd, or the normal card. The card shows the
 * favorite icon when favoriteVideos holds an entry with the same link. Play, delete, share, select
 * and favorite taps all go to the shared DownloadItemActions through SavedVideoListClickListener,
 * built with the bound position and item.
 */
package app.download.list2;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.actions.AdHelpersKt;
import app.download.DownloadItemActions;
import app.download.VideoItem;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class SavedVideoListAdapter extends RecyclerView.Adapter<SavedVideoListAdapter.ListViewHolder> {

    /**
     * The ad branch casts this to Activity, so it must be one whenever a native ad is shown.
     */
    public Context context;
    public DownloadItemActions clickListener;
    public ArrayList<VideoItem> savedVideosList = new ArrayList<>();
    /**
     * Consulted only by comparing link values during binding; order and the other fields of its
     * items are not used here.
     */
    public ArrayList<VideoItem> favoriteVideos = new ArrayList<>();
    /**
     * While null, placeholder entries fall through to the normal card branch and appear as plain
     * rows titled with the placeholder name.
     */
    public NativeAd nativeAd;

    public SavedVideoListAdapter(DownloadItemActions clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    public static final class ListViewHolder extends RecyclerView.ViewHolder {
        public ListViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public ListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item, parent, false);
        return new ListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ListViewHolder holder, int position) {
        // position indexes savedVideosList directly; the listeners keep this index until the row
        // is bound again.
        VideoItem video = this.savedVideosList.get(position);

        Context context = this.context;
        DownloadItemActions clickListener = this.clickListener;
        NativeAd nativeAd = this.nativeAd;
        int savedVideosSize = this.getItemCount();
        ArrayList<VideoItem> favoriteList = this.favoriteVideos;
        ((ImageView) holder.itemView.findViewById(R.id.playSavedVideo)).setOnClickListener(new SavedVideoListClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.deleteSavedVideo)).setOnClickListener(new SavedVideoListClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.shareSavedVideo)).setOnClickListener(new SavedVideoListClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.selectSavedButton)).setOnClickListener(new SavedVideoListClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.favoriteSavedVideo)).setOnClickListener(new SavedVideoListClickListener(holder, clickListener, position, video));
        // Runs for every entry, the ad placeholder included. Size, thumbnail and select icon are
        // written only when the file exists; otherwise the row shows the name alone, not its
        // previous video's details.
        ((TextView) holder.itemView.findViewById(R.id.savedTitle)).setText(video.name);
        ((TextView) holder.itemView.findViewById(R.id.savedSize)).setText("");
        // Clearing the recycled ImageView's Glide request keeps an earlier video's thumbnail from
        // arriving in this row.
        Glide.with(context).clear((ImageView) holder.itemView.findViewById(R.id.savedThumbnail));
        ((ImageView) holder.itemView.findViewById(R.id.selectSavedButton)).setImageResource(video.selected ? R.drawable.ic_selected_saved : R.drawable.ic_unselect_saved);
        String downloadDirectory = DownloadManager.getDownloadDirectory();
        if (downloadDirectory != null) {
            File videoFile = new File(downloadDirectory, video.name);
            // A missing download directory or file leaves the title alone, with a blank size and
            // no thumbnail.
            if (videoFile.exists()) {
                ((TextView) holder.itemView.findViewById(R.id.savedTitle)).setText(video.name);
                String size = Formatter.formatFileSize(context, videoFile.length());
                ((TextView) holder.itemView.findViewById(R.id.savedSize)).setText(size);
                // Glide decodes a frame from the local video path and shows main_logo until it is
                // ready.
                Glide.with(context).load(videoFile.getAbsolutePath()).placeholder(R.drawable.main_logo).into((ImageView) holder.itemView.findViewById(R.id.savedThumbnail));
                Boolean selected = video.selected;
                if (selected) {
                    ((ImageView) holder.itemView.findViewById(R.id.selectSavedButton)).setImageResource(R.drawable.ic_selected_saved);
                } else {
                    ((ImageView) holder.itemView.findViewById(R.id.selectSavedButton)).setImageResource(R.drawable.ic_unselect_saved);
                }
            }
        }
        // The ad slot is only shown when a native ad has been loaded
        if (Objects.equals(video.name, context.getResources().getString(R.string.download_ad)) && nativeAd != null) {
            ((CardView) holder.itemView.findViewById(R.id.mainSavedItem)).setVisibility(View.GONE);
            // A count of 1 means the placeholder is the only entry, so the large container with
            // native_ad_layout_exit fills the list. With more entries, the compact container with
            // native_ad_layout is used. Each branch hides the other container so recycled rows
            // don't show both.
            if (savedVideosSize == 1) {
                ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItem)).setVisibility(View.GONE);
                ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemLarge)).setVisibility(View.VISIBLE);
                // Cast needed by the ad helper; it throws if the context is not an Activity.
                Activity activity = (Activity) context;
                FrameLayout largeAdContainer = (FrameLayout) holder.itemView.findViewById(R.id.adSavedItemLarge);
                AdHelpersKt.showLoadedNativeAd(activity, largeAdContainer, R.layout.native_ad_layout_exit, nativeAd);
            } else {
                ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItem)).setVisibility(View.VISIBLE);
                ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemLarge)).setVisibility(View.GONE);
                Activity activity = (Activity) context;
                FrameLayout adContainer = (FrameLayout) holder.itemView.findViewById(R.id.adSavedItem);
                AdHelpersKt.showLoadedNativeAd(activity, adContainer, R.layout.native_ad_layout, nativeAd);
            }
        } else {
            ((CardView) holder.itemView.findViewById(R.id.mainSavedItem)).setVisibility(View.VISIBLE);
            ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItem)).setVisibility(View.GONE);
            ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemLarge)).setVisibility(View.GONE);
            // Linear scan that stops at the first favorite whose link equals this video's;
            // Objects.equals also matches two null links. With favorites linked a then b, a video
            // linked b matches on the second step.
            String url = video.link;
            boolean isFavorite = false;
            Iterator<VideoItem> iterator = favoriteList.iterator();

            while (iterator.hasNext()) {
                VideoItem favorite = iterator.next();
                if (Objects.equals(favorite.link, url)) {
                    isFavorite = true;
                    break;
                }
            }

            // Both branches set the icon, so a recycled row never keeps the previous video's
            // favorite mark.
            if (isFavorite) {
                ((ImageView) holder.itemView.findViewById(R.id.favoriteSavedVideo)).setImageResource(R.drawable.ic_saved_favorite2);
            } else {
                ((ImageView) holder.itemView.findViewById(R.id.favoriteSavedVideo)).setImageResource(R.drawable.ic_saved_favorite);
            }
        }

        // The bottom spacer needs more than two entries: with 3 entries only position 2 gets it,
        // and with 2 entries no row does.
        if (savedVideosSize > 2 && position == savedVideosSize - 1) {
            ((ImageView) holder.itemView.findViewById(R.id.savedMargin)).setVisibility(View.VISIBLE);
        } else {
            ((ImageView) holder.itemView.findViewById(R.id.savedMargin)).setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return savedVideosList.size();
    }

}

/*
 * Binds saved videos into grid cells for a RecyclerView, one cell per entry of savedVideosList.
 * Each bind turns the cell into a native ad slot when the entry's name equals the download_ad
 * string. Otherwise it fills the cell with the title and, when the file exists in the download
 * directory, its size and a Glide thumbnail. The play, delete and share icons send taps to the
 * shared DownloadItemActions through a SavedVideoClickListener built with the bound position and
 * item.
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
import java.util.Objects;

public final class SavedVideoGridAdapter extends RecyclerView.Adapter<SavedVideoGridAdapter.GridViewHolder> {

    /**
     * Used for resources, Glide requests and size formatting; the ad branch casts it to Activity,
     * so it must be one whenever an ad is shown.
     */
    public Context context;
    public DownloadItemActions clickListener;
    /**
     * Read directly by getItemCount and by every bind, so changes made by callers appear only in
     * rows that are rebound afterwards.
     */
    public ArrayList<VideoItem> savedVideosList = new ArrayList<>();
    /**
     * While null, the ad frame is still made visible for placeholder entries, but nothing is
     * rendered into it.
     */
    public NativeAd nativeAd;

    public SavedVideoGridAdapter(DownloadItemActions clickListener, Context context) {
        this.clickListener = clickListener;
        this.context = context;
    }

    public static final class GridViewHolder extends RecyclerView.ViewHolder {
        public GridViewHolder(View view) {
            super(view);
        }
    }

    @NonNull
    @Override
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent is passed so
        // the XML layout params still apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item_grid, parent, false);
        return new GridViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        // position indexes the list directly with no offset, because ad slots are ordinary entries
        // carrying the placeholder name.
        VideoItem video = this.savedVideosList.get(position);

        Context context = this.context;
        DownloadItemActions clickListener = this.clickListener;
        NativeAd nativeAd = this.nativeAd;
        int savedVideosSize = this.getItemCount();
        ((ImageView) holder.itemView.findViewById(R.id.playSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.deleteSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        ((ImageView) holder.itemView.findViewById(R.id.shareSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        // An entry carrying the ad placeholder name marks the native ad slot
        if (Objects.equals(video.name, context.getResources().getString(R.string.download_ad))) {
            ((CardView) holder.itemView.findViewById(R.id.mainSavedItemGrid)).setVisibility(View.GONE);
            ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.VISIBLE);
            if (nativeAd != null) {
                Activity activity = (Activity) context;
                FrameLayout adContainer = (FrameLayout) holder.itemView.findViewById(R.id.adSavedItemGrid);
                AdHelpersKt.showLoadedNativeAd(activity, adContainer, R.layout.native_ad_layout, nativeAd);
            }
            // At position 1 the ad frame is hidden again after rendering; the card is already
            // hidden, so that slot shows neither.
            if (position == 1) {
                ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.GONE);
            }
        } else {
            ((CardView) holder.itemView.findViewById(R.id.mainSavedItemGrid)).setVisibility(View.VISIBLE);
            ((FrameLayout) holder.itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.GONE);
            // Size and thumbnail are written only when a download directory is known and the file
            // exists; otherwise the cell shows the name alone, not its previous video's details.
            ((TextView) holder.itemView.findViewById(R.id.savedTitle)).setText(video.name);
            ((TextView) holder.itemView.findViewById(R.id.savedSize)).setText("");
            // Clearing the recycled ImageView's Glide request keeps an earlier video's thumbnail
            // from arriving in this cell.
            Glide.with(context).clear((ImageView) holder.itemView.findViewById(R.id.savedThumbnail));
            String downloadDirectory = DownloadManager.getDownloadDirectory();
            if (downloadDirectory != null) {
                File videoFile = new File(downloadDirectory, video.name);
                // The name is resolved relative to the download directory; if no such file exists,
                // size stays blank and no thumbnail loads.
                if (videoFile.exists()) {
                    ((TextView) holder.itemView.findViewById(R.id.savedTitle)).setText(video.name);
                    String size = Formatter.formatFileSize(context, videoFile.length());
                    ((TextView) holder.itemView.findViewById(R.id.savedSize)).setText(size);
                    // Glide decodes a frame from the local video path and shows main_logo until it
                    // is ready.
                    Glide.with(context).load(videoFile.getAbsolutePath()).placeholder(R.drawable.main_logo).into((ImageView) holder.itemView.findViewById(R.id.savedThumbnail));
                }
            }
        }

        // Extra bottom spacing only under the last item
        if (position == savedVideosSize - 1) {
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

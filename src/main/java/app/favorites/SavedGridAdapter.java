/*
 * Binds saved favorites to grid cells inflated from saved_item_grid. Each bind hooks the play,
 * delete and share icons to a SavedVideoClickListener that forwards to the shared
 * DownloadItemActions. An entry whose name equals the download_ad string becomes an ad cell,
 * filled from nativeAd when one is set; other entries show title, file size and a Glide thumbnail.
 * Callers assign savedVideos and nativeAd directly and must notify the adapter for changes to
 * show.
 */
package app.favorites;

import android.app.Activity;
import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.actions.AdHelpersKt;
import app.download.DownloadItemActions;
import app.download.VideoItem;

import com.google.android.gms.ads.nativead.NativeAd;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public final class SavedGridAdapter extends RecyclerView.Adapter {
    /**
     * When null, an ad cell keeps its ad frame visible but unfilled.
     */
    public NativeAd nativeAd;
    /**
     * Ad placeholders live in this list as ordinary VideoItems, so positions count them too.
     */
    public ArrayList<VideoItem> savedVideos = new ArrayList<>();
    public DownloadItemActions clickListener;
    public Context context;

    /**
     * After Creation Of ViewHolder we need to bind our items to This ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SavedGridViewHolder.
        SavedGridViewHolder holder = (SavedGridViewHolder) viewHolder;
        VideoItem video = this.savedVideos.get(position);
        Context context = this.context;
        DownloadItemActions clickListener = this.clickListener;
        int adapterSize = this.getItemCount();
        NativeAd nativeAd = this.nativeAd;
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.playSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        ((ImageView) itemView.findViewById(R.id.deleteSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        ((ImageView) itemView.findViewById(R.id.shareSavedVideo)).setOnClickListener(new SavedVideoClickListener(holder, clickListener, position, video));
        // The ad check is by name only: any entry whose name equals the download_ad string is
        // drawn as an ad cell.
        if (Objects.equals(video.name, context.getResources().getString(R.string.download_ad))) {
            ((CardView) itemView.findViewById(R.id.mainSavedItemGrid)).setVisibility(View.GONE);
            ((FrameLayout) itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.VISIBLE);
            if (nativeAd != null) {
                // Context is cast to Activity here, so the adapter must be built with an Activity
                // once ad entries occur.
                AdHelpersKt.showLoadedNativeAd((Activity) context, (FrameLayout) itemView.findViewById(R.id.adSavedItemGrid), R.layout.native_ad_layout, nativeAd);
            }
            // At position 1 the ad frame is hidden again, so that cell shows neither card nor ad.
            if (position == 1) {
                ((FrameLayout) itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.GONE);
            }
        } else {
            // Set back, because this holder may have shown an ad before it was reused.
            ((CardView) itemView.findViewById(R.id.mainSavedItemGrid)).setVisibility(View.VISIBLE);
            ((FrameLayout) itemView.findViewById(R.id.adSavedItemGrid)).setVisibility(View.GONE);
            // Size and thumbnail are set only when the download path is known and the file exists;
            // otherwise the cell shows the name alone, not its previous item's details.
            ((TextView) itemView.findViewById(R.id.savedTitle)).setText(video.name);
            ((TextView) itemView.findViewById(R.id.savedSize)).setText("");
            // Cancels any pending Glide load into this recycled view so an earlier item's image
            // cannot land on it.
            Glide.with(context).clear((ImageView) itemView.findViewById(R.id.savedThumbnail));
            String filePath = DownloadManager.getDownloadDirectory();
            if (filePath != null) {
                File savedFile = new File(filePath, video.name);
                if (savedFile.exists()) {
                    TextView savedTitle = (TextView) itemView.findViewById(R.id.savedTitle);
                    savedTitle.setText(video.name);
                    String fileSize = Formatter.formatFileSize(context, savedFile.length());
                    TextView savedSize = (TextView) itemView.findViewById(R.id.savedSize);
                    savedSize.setText(fileSize);
                    // main_logo shows while Glide loads the thumbnail from the file path.
                    RequestBuilder requestBuilder = Glide.with(context).load(savedFile.getAbsolutePath()).placeholder(R.drawable.main_logo);
                    requestBuilder.into((ImageView) itemView.findViewById(R.id.savedThumbnail));
                }
            }
            ImageView favoriteButton = (ImageView) itemView.findViewById(R.id.favoriteSavedVideo);
            // The favorite icon is hidden on every video cell of this screen.
            favoriteButton.setVisibility(View.GONE);
        }
        // Only the last cell shows the bottom margin; with 5 entries, only position 4 does. The
        // rest set it GONE because holders are reused.
        int setMarginAt = adapterSize - 1;
        ImageView savedMargin = (ImageView) itemView.findViewById(R.id.savedMargin);
        if (position == setMarginAt) {
            savedMargin.setVisibility(View.VISIBLE);
        } else {
            savedMargin.setVisibility(View.GONE);
        }

    }

    /**
     * This First View Inflates The Layout Of Item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item_grid, parent, false);
        return new SavedGridViewHolder(v);
    }

    /**
     * It Returns The Size Of Our Adapter List
     */
    @Override
    public int getItemCount() {
        return this.savedVideos.size();
    }

    /**
     * constructor for SavedGridAdapter class .
     */
    public SavedGridAdapter(DownloadItemActions clickListener, Context context) {
        super();
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * This Is ViewHolder Of Our RecyclerView.
     */
    public static final class SavedGridViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches no child views; each bind looks them up with findViewById.
         */
        public SavedGridViewHolder(View itemView) {
            super(itemView);
        }
    }
}

/*
 * Binds saved favorites to list rows inflated from saved_item. Each bind hooks the play, delete,
 * share and select icons to a SavedListClickListener and resets the row. It then fills title, file
 * size, thumbnail and select icon when the file exists in the download directory. A row whose name
 * equals the download_ad string becomes an ad only when nativeAd is set, using the large layout if
 * it is the sole entry. Callers assign savedVideos and nativeAd directly and must notify the
 * adapter.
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

/**
 *  The RecyclerView.Adapter subClass to show the List Of Saved Videos and the Actions associated with it.
 */
public final class SavedListAdapter extends RecyclerView.Adapter {
    /**
     * While null, rows named download_ad are shown as ordinary cards with that name as the title.
     */
    public NativeAd nativeAd;
    /**
     * Ad placeholders sit in this list as ordinary VideoItems, so the item count and positions
     * include them.
     */
    public ArrayList<VideoItem> savedVideos = new ArrayList<>();
    public DownloadItemActions clickListener;
    public Context context;

    /**
     * After Creation Of ViewHolder we need to bind our items to This ViewHolder
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder only creates SavedListViewHolder.
        SavedListViewHolder holder = (SavedListViewHolder) viewHolder;
        VideoItem video = this.savedVideos.get(position);
        Context context = this.context;
        DownloadItemActions clickListener = this.clickListener;
        NativeAd nativeAd = this.nativeAd;
        // The entry count drives both the ad size and the margin rule below.
        int adapterSize = this.getItemCount();
        View itemView = holder.itemView;
        ((ImageView) itemView.findViewById(R.id.playSavedVideo)).setOnClickListener(new SavedListClickListener(holder, clickListener, position, video));
        ((ImageView) itemView.findViewById(R.id.deleteSavedVideo)).setOnClickListener(new SavedListClickListener(holder, clickListener, position, video));
        ((ImageView) itemView.findViewById(R.id.shareSavedVideo)).setOnClickListener(new SavedListClickListener(holder, clickListener, position, video));
        ((ImageView) itemView.findViewById(R.id.selectSavedButton)).setOnClickListener(new SavedListClickListener(holder, clickListener, position, video));
        // Size, thumbnail and the select icon are set only when the file exists under the download
        // path; otherwise the row shows the name alone, not its previous video's details.
        ((TextView) itemView.findViewById(R.id.savedTitle)).setText(video.name);
        ((TextView) itemView.findViewById(R.id.savedSize)).setText("");
        // Cancels any pending Glide load into this recycled view so an earlier item's image cannot
        // land on it.
        Glide.with(context).clear((ImageView) itemView.findViewById(R.id.savedThumbnail));
        ((ImageView) itemView.findViewById(R.id.selectSavedButton)).setImageResource(video.selected ? R.drawable.ic_selected_saved : R.drawable.ic_unselect_saved);
        // A null download directory or a missing file leaves just the title and the select icon
        // set above.
        String filePath = DownloadManager.getDownloadDirectory();
        if (filePath != null) {
            File savedFile = new File(filePath, video.name);
            if (savedFile.exists()) {
                TextView savedTitle = (TextView) itemView.findViewById(R.id.savedTitle);
                savedTitle.setText(video.name);
                String fileSize = Formatter.formatFileSize(context, savedFile.length());
                TextView savedSize = (TextView) itemView.findViewById(R.id.savedSize);
                savedSize.setText(fileSize);
                RequestBuilder requestBuilder = Glide.with(context).load(savedFile.getAbsolutePath()).placeholder(R.drawable.main_logo);
                requestBuilder.into((ImageView) itemView.findViewById(R.id.savedThumbnail));
                // selected picks ic_selected_saved when true and ic_unselect_saved when false; the
                // select button's listener routes taps to onToggleSelect, which changes this flag.
                Boolean selected = video.selected;
                ImageView selectButton;
                int picId;
                if (selected) {
                    picId = R.drawable.ic_selected_saved;
                    selectButton = (ImageView) itemView.findViewById(R.id.selectSavedButton);
                } else {
                    picId = R.drawable.ic_unselect_saved;
                    selectButton = (ImageView) itemView.findViewById(R.id.selectSavedButton);
                }

                selectButton.setImageResource(picId);
            }
        }
        // An entry replaces the video card with an ad only when it has the download_ad name and an
        // ad has loaded. In every other case the card is shown and both ad frames are hidden.
        if (Objects.equals(video.name, context.getResources().getString(R.string.download_ad)) && nativeAd != null) {
            ((CardView) itemView.findViewById(R.id.mainSavedItem)).setVisibility(View.GONE);
            FrameLayout adSavedItem = (FrameLayout) itemView.findViewById(R.id.adSavedItem);
            // One entry means the ad is alone, so the large frame gets native_ad_layout_main; with
            // two or more entries the small frame gets native_ad_layout. The other frame is hidden
            // because a recycled holder may have shown it.
            if (adapterSize == 1) {
                adSavedItem.setVisibility(View.GONE);
                FrameLayout adSavedItemLarge = (FrameLayout) itemView.findViewById(R.id.adSavedItemLarge);
                adSavedItemLarge.setVisibility(View.VISIBLE);
                // The context must be an Activity or this cast throws.
                Activity activity = (Activity) context;
                FrameLayout largeAdContainer = (FrameLayout) itemView.findViewById(R.id.adSavedItemLarge);
                AdHelpersKt.showLoadedNativeAd(activity, largeAdContainer, R.layout.native_ad_layout_main, nativeAd);
            } else {
                adSavedItem.setVisibility(View.VISIBLE);
                FrameLayout adSavedItemLarge = (FrameLayout) itemView.findViewById(R.id.adSavedItemLarge);
                adSavedItemLarge.setVisibility(View.GONE);
                Activity activity = (Activity) context;
                FrameLayout adContainer = (FrameLayout) itemView.findViewById(R.id.adSavedItem);
                AdHelpersKt.showLoadedNativeAd(activity, adContainer, R.layout.native_ad_layout, nativeAd);
            }
        } else {
            ((CardView) itemView.findViewById(R.id.mainSavedItem)).setVisibility(View.VISIBLE);
            ((FrameLayout) itemView.findViewById(R.id.adSavedItem)).setVisibility(View.GONE);
            ((FrameLayout) itemView.findViewById(R.id.adSavedItemLarge)).setVisibility(View.GONE);
        }
        ImageView savedMargin;
        // The bottom margin shows only on the last row when there are more than 2 entries; with 3
        // entries only position 2 shows it, and with 1 or 2 entries no row does.
        if (adapterSize > 2 && position == adapterSize - 1) {
            savedMargin = (ImageView) itemView.findViewById(R.id.savedMargin);
            savedMargin.setVisibility(View.VISIBLE);
        } else {
            savedMargin = (ImageView) itemView.findViewById(R.id.savedMargin);
            savedMargin.setVisibility(View.GONE);
        }
        ImageView favoriteButton = (ImageView) itemView.findViewById(R.id.favoriteSavedVideo);
        // Hidden on every row, ad rows included.
        favoriteButton.setVisibility(View.GONE);
    }


    /**
     * This First View Inflates The Layout Of Item.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the view itself; the parent only
        // supplies layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_item, parent, false);
        return new SavedListViewHolder(v);
    }

    /**
     * It Returns The Size Of Our Adapter List
     */
    @Override
    public int getItemCount() {
        // Counts ad placeholders too, as they are entries of savedVideos.
        return this.savedVideos.size();
    }

    /**
     * constructor for SavedListAdapter class .
     */
    public SavedListAdapter(DownloadItemActions clickListener, Context context) {
        super();
        // Both fields stay public and non-final, so they can be replaced after construction.
        this.clickListener = clickListener;
        this.context = context;
    }

    /**
     * This Is ViewHolder Of Our RecyclerView.
     */
    public static final class SavedListViewHolder extends RecyclerView.ViewHolder {

        /**
         * Caches no child views; each bind looks them up with findViewById.
         */
        public SavedListViewHolder(View itemView) {
            super(itemView);
        }
    }
}

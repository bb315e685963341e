/*
 * Binds a list of DownloadItem entries to download_item rows in a RecyclerView. Each bind wires
 * the cancel, pause and open-link buttons to small listener classes that forward to the shared
 * IDownloadClick. It also loads a thumbnail through Glide and fills title, size text and progress
 * from the file found under DownloadManager's download directory. The adapter-wide paused flag and
 * the optional nativeAd are read on every bind, so changes to them show only after rows are
 * rebound. A row whose file name matches the download_ad string can be swapped for a native ad,
 * and the last row of a longer list shows an extra margin view.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdHelpersKt;
import app.dialog.RatingDialog;
import app.download.DownloadItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import java.io.File;
import java.text.DecimalFormat;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class DownloadAdapter extends RecyclerView.Adapter {

    public IDownloadClick iDownloadClick; //  L'interface des listener,qui contient les methode on cancel,on pause,on resume.....
    public Context context; //  le view Context
    /**
     * Read on every bind and by getItemCount; the adapter keeps the caller's list reference, so
     * changes to that list appear only after the usual notify calls.
     */
    public List<? extends DownloadItem> downloads;//la liste des downloads childs
    /**
     * Shared by all rows: it picks the pause or download icon, whether PauseClickListener resumes
     * or pauses, and whether a row of unknown size spins.
     */
    public boolean paused; //  pour savoir si une opration de pause d'un file est execut ou pas
    /**
     * Not set by the constructor; while it is null, every row binds as a normal download card,
     * even the ad placeholder row.
     */
    public NativeAd nativeAd; //Pour dfinir une annonce

    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by CancelClickListener on each click of the cancel button, replacing any earlier
         * dialog held for this holder.
         */
        public RatingDialog deleteDialog;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    /**
     * All three references must be non-null, or the checks below throw before any field is set.
     */
    public DownloadAdapter(IDownloadClick iDownloadClick, List<? extends DownloadItem> downloadVideoList, Context context, boolean paused) {
        Intrinsics.checkParameterIsNotNull(iDownloadClick, "iDownloadClick1");
        Intrinsics.checkParameterIsNotNull(downloadVideoList, "downloadVideoList1");
        Intrinsics.checkParameterIsNotNull(context, "context1");
        this.downloads = downloadVideoList;
        this.iDownloadClick = iDownloadClick;
        this.context = context;
        this.paused = paused;
    }

    @Override
    public int getItemCount() {
        return this.downloads.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {//Cration d'un ViewHolder tmp
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_item, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v, "v");
        return new DownloadViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns DownloadViewHolder, so this cast holds for every
        // holder RecyclerView passes back.
        DownloadViewHolder downloadViewHolder = (DownloadAdapter.DownloadViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(downloadViewHolder, "holder");

        // position comes from RecyclerView within 0 to getItemCount() - 1, so it indexes downloads
        // directly.
        DownloadItem video = this.downloads.get(position);
        Context context = this.context;
        boolean paused = this.paused;
        IDownloadClick iDownloadClick = this.iDownloadClick;
        NativeAd nativeAd = this.nativeAd;
        // Counts every entry, ad placeholders included; it is used below for the choice of ad size
        // and for the last-row margin.
        int downloadsSize = getItemCount();

        String thumbnailLink;

        Intrinsics.checkParameterIsNotNull(video, "video");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(iDownloadClick, "iDownloadClick");

        // The dialog title and operation code are read from resources on each bind and passed to
        // CancelClickListener, which forwards them into the DialogModel.
        final String removeProgress = context.getResources().getString(R.string.removeProgressItem);
        Intrinsics.checkExpressionValueIsNotNull(removeProgress, "context.resources.getStr\u2026tring.removeProgressItem)");
        int removeProgressOperation = context.getResources().getInteger(R.integer.removeProgressItem);

//La suppression d'un seul el se fait par un simple click seul sur le button View
        View itemView = downloadViewHolder.itemView;
        // The listener captures this bind's position, so the dialog reports the index the row had
        // when it was last bound.
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((ImageView) itemView.findViewById(R.id.cancelDownloadButton)).setOnClickListener(new CancelClickListener(downloadViewHolder, iDownloadClick, position, context, removeProgress, removeProgressOperation));

//Pause - Download Button
        View pauseButtonItemView = downloadViewHolder.itemView;
        // Every row's button gets the same adapter-wide paused value and calls onResumeClick or
        // onPauseClick with no row index.
        Intrinsics.checkExpressionValueIsNotNull(pauseButtonItemView, "itemView");
        ((ImageView) pauseButtonItemView.findViewById(R.id.pauseDownloadButton1)).setOnClickListener(new PauseClickListener(paused, iDownloadClick));

        // The prefix is the dailymotion_url string with a trailing slash, so only pages under that
        // path match.
        String dailymotionPrefix = context.getResources().getString(R.string.dailymotion_url) + "/";
        Intrinsics.checkExpressionValueIsNotNull(video.page, "video.page");

        // The match ignores case, so a page differing from the prefix only in letter case still
        // takes the thumbnail path.
        if (StringsKt.startsWith(video.page, dailymotionPrefix, true)) {
            StringBuilder sb = new StringBuilder();
            String prefixPage = video.page;
            Intrinsics.checkExpressionValueIsNotNull(prefixPage, "video.page");
            // IntRange is inclusive at both ends, so 0..len-1 copies the whole prefix, trailing
            // slash included.
            sb.append(StringsKt.substring(prefixPage, new IntRange(0, dailymotionPrefix.length() - 1)));
            sb.append("thumbnail");
            String restPage = video.page;
            Intrinsics.checkExpressionValueIsNotNull(restPage, "video.page");
            // This range starts at len-1 and so copies the slash again: for a page P/video/x, with
            // P the dailymotion_url string, the link becomes P/thumbnail/video/x.
            sb.append(StringsKt.substring(restPage, new IntRange(dailymotionPrefix.length() - 1, video.page.length() - 1)));
            thumbnailLink = sb.toString();
        } else {
            // Any other page uses the item's link as the image source for Glide.
            thumbnailLink = video.link;
        }
//Le thumbnail
        RequestBuilder requestBuilder = Glide.with(context).load(thumbnailLink).placeholder(R.drawable.main_logo);
        View thumbnailItemView = downloadViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(thumbnailItemView, "itemView");
        // Glide shows main_logo until the load finishes, and loading into a recycled ImageView
        // replaces any earlier request for that view.
        requestBuilder.into((ImageView) thumbnailItemView.findViewById(R.id.downloadThumbnail));

//Open Link Button

        View openLinkItemView = downloadViewHolder.itemView;
        // Like the cancel listener, this one reports the position captured at this bind.
        Intrinsics.checkExpressionValueIsNotNull(openLinkItemView, "itemView");
        ((ImageView) openLinkItemView.findViewById(R.id.openLinkButton)).setOnClickListener(new OpenLinkClickListener(iDownloadClick, position));
//Rcuperer le path de stockage
        String downloadDirectory = DownloadManager.getDownloadDirectory();
        // When the directory is null, the title, size text and progress bar keep whatever an
        // earlier bind set on this holder.
        if (downloadDirectory != null) {
//Positionner le file name dans le TextView
            View titleItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(titleItemView, "itemView");
            TextView titleView = (TextView) titleItemView.findViewById(R.id.downloadTitle);
            Intrinsics.checkExpressionValueIsNotNull(titleView, "itemView.downloadTitle");
            titleView.setText(video.fileName);

            String extension = "." + video.type;
            // The file on disk is named fileName, a dot and type, so a fileName of clip with type
            // mp4 gives clip.mp4 in the download directory.
            File localFile = new File(downloadDirectory, video.fileName + extension);//Un file est une faon abstract de dsigner un file ou un rpertoir
            if (localFile.exists()) {//si le file existe

                // size holds the expected total as a decimal string; each Long.parseLong below
                // throws NumberFormatException on any other text.
                if (video.size != null) {
//size d'un file dj tlcharg
                    long downloadedSize = localFile.length();
                    String downloadedText = Formatter.formatFileSize(context, downloadedSize);
//Returns file size string according to file size form downloaded
                    Intrinsics.checkExpressionValueIsNotNull(downloadedText, "Formatter.formatFileSize(context, downloadedSize)");
//size total de file

                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");

//alorithm of percentage
                    double percent = (((double) downloadedSize) * 100.0d) / ((double) Long.parseLong(video.size));
                    // Percent is downloaded times 100 over total, so 512 of 2048 bytes gives 25.0;
                    // a file larger than its stated total is capped at 100.
                    if (percent > 100.0d) {
                        percent = 100.0d;
                    }
                    // The pattern pads to two integer digits and two decimals: 5.5 becomes 05.50,
                    // 25 becomes 25.00 and 100 becomes 100.00.
                    String formattedPercent = new DecimalFormat("00.00").format(percent);//Returns Downloader percentage form of 00.00
// Positionner le percentage dans le ProgressBar

                    View progressItemView = downloadViewHolder.itemView;
                    // The bar gets the percent cut to an int, so 25.9 shows as 25 on the bar while
                    // the text shows 25.90.
                    Intrinsics.checkExpressionValueIsNotNull(progressItemView, "itemView");
                    // A reused holder may still be indeterminate from a row of unknown size.
                    ((ProgressBar) progressItemView.findViewById(R.id.progressBar)).setIndeterminate(false);
                    ((ProgressBar) progressItemView.findViewById(R.id.progressBar)).setProgress((int)percent);

                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
                    long totalVideoSize = Long.parseLong(video.size);

                    // The text joins the downloaded size, a slash, the formatted total, then the
                    // padded percent with a percent sign.
                    String progressText = downloadedText + " / " + Formatter.formatFileSize(context, totalVideoSize) + " " + formattedPercent + "%";
//Positioner la size du denwload dans le TextView

                    View sizeItemView = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
                    TextView sizeView = (TextView) sizeItemView.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(sizeView, "itemView.downloadedSize");

                    sizeView.setText(progressText);

                } else {// Si la size totale n'existe pas
                    // With no total known, only the bytes already on disk are shown, in the short
                    // size format.
                    String downloadedSize = Formatter.formatShortFileSize(context, localFile.length());
//Returns file size and set on textView as text

                    View sizeItemView = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
                    TextView sizeView = (TextView) sizeItemView.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(sizeView, "itemView.downloadedSize");

                    sizeView.setText(downloadedSize);
//Si paused atait true et progressBar avait une realtime indication,le status affich comme pause et progressBar indication est eliminer
                    if (!paused) {

                        // Not paused: the bar is switched to the spinning indeterminate style, and
                        // only when it is not in that style already.
                        View progressItemView = downloadViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(progressItemView, "itemView");

                        ProgressBar progressBar = (ProgressBar) progressItemView.findViewById(R.id.progressBar);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.progressBar");

                        if (!progressBar.isIndeterminate()) {
                            View indeterminateItemView = downloadViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(indeterminateItemView, "itemView");
                            ((ProgressBar) indeterminateItemView.findViewById(R.id.progressBar)).setIndeterminate(true);

                        }

                    } else {
                        // Paused: the spin stops, and the bar keeps whatever progress value it
                        // last held.
                        View progressItemView = downloadViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(progressItemView, "itemView");
                        ((ProgressBar) progressItemView.findViewById(R.id.progressBar)).setIndeterminate(false);
                    }
                }
            } else {//si le file n'existe pas
                // No file yet: the row shows zero downloaded against the total when the total is
                // known, or a plain 0kB, and the bar is empty.
                String totalSize = video.size;
                if (totalSize != null) {
//Returns file size string according to file size and downloaed size
                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
                    String downloadInfo = "0KB / " + Formatter.formatShortFileSize(context, Long.parseLong(video.size)) + " 0%";

                    View sizeItemView = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
                    TextView sizeTextView = (TextView) sizeItemView.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(sizeTextView, "itemView.downloadedSize");

                    sizeTextView.setText(downloadInfo);
                } else {

                    View sizeItemView = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
                    TextView sizeView = (TextView) sizeItemView.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(sizeView, "itemView.downloadedSize");
                    sizeView.setText("0kB");
                }

                View progressItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(progressItemView, "itemView");
                ProgressBar progressBar = (ProgressBar) progressItemView.findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.progressBar");
                // Both calls are needed because a reused holder may still be spinning or may show
                // another row's progress.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
            }
        }
//Positionner les iamges
        if (paused){
            // download
            View pauseItemView = downloadViewHolder.itemView;
            // The paused state shows the download icon and the running state shows the pause icon,
            // matching PauseClickListener, which resumes when paused.
            Intrinsics.checkExpressionValueIsNotNull(pauseItemView, "itemView");
            ((ImageView) pauseItemView.findViewById(R.id.pauseDownloadButton1)).setImageResource(R.drawable.ic_download);
        } else {
            // pause
            View pauseItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(pauseItemView, "itemView");

            ((ImageView) pauseItemView.findViewById(R.id.pauseDownloadButton1)).setImageResource(R.drawable.ic_pause_download);
        }
        // A row becomes an ad only when its file name equals the download_ad string and a native
        // ad is loaded; in every other case it takes the normal card branch.
        if (Intrinsics.areEqual(video.fileName, context.getResources().getString(R.string.download_ad)) && nativeAd != null) {

            View cardItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(cardItemView, "itemView");
            CardView cardView = (CardView) cardItemView.findViewById(R.id.mainDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.mainDownloadItem");

            cardView.setVisibility(View.GONE);

            View adItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(adItemView, "itemView");

            FrameLayout adFrame = (FrameLayout) adItemView.findViewById(R.id.adDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(adFrame, "itemView.adDownloadItem");

            // With the ad as the only entry, the large frame and the exit layout are used; with
            // any other count, the compact frame and native_ad_layout are used. The frame not in
            // use is hidden each time because holders are reused.
            if (downloadsSize == 1) {
                adFrame.setVisibility(View.GONE);

                View largeAdItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(largeAdItemView, "itemView");
                FrameLayout largeAdFrame = (FrameLayout) largeAdItemView.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(largeAdFrame, "itemView.adDownloadItemLarge");
                largeAdFrame.setVisibility(View.VISIBLE);

                // context must be an Activity here, or this cast throws ClassCastException.
                Activity activity = (Activity) context;

                View largeAdContainerItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(largeAdContainerItemView, "itemView");
                FrameLayout largeAdContainer = (FrameLayout) largeAdContainerItemView.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(largeAdContainer, "itemView.adDownloadItemLarge");

                AdHelpersKt.showLoadedNativeAd(activity, largeAdContainer, R.layout.native_ad_layout_exit, nativeAd);
            } else {
                adFrame.setVisibility(View.VISIBLE);

                View largeAdItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(largeAdItemView, "itemView");
                FrameLayout largeAdFrame = (FrameLayout) largeAdItemView.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(largeAdFrame, "itemView.adDownloadItemLarge");

                largeAdFrame.setVisibility(View.GONE);

//Activity activity local variable
                Activity activity = (Activity) context;

                View adContainerItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(adContainerItemView, "itemView");
                FrameLayout adContainer = (FrameLayout) adContainerItemView.findViewById(R.id.adDownloadItem);
                Intrinsics.checkExpressionValueIsNotNull(adContainer, "itemView.adDownloadItem");

                AdHelpersKt.showLoadedNativeAd(activity, adContainer, R.layout.native_ad_layout, nativeAd);
            }
        } else {

            // Normal rows show the card and hide both ad frames, which clears any ad state left on
            // a reused holder.
            View cardItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(cardItemView, "itemView");
            CardView cardView = (CardView) cardItemView.findViewById(R.id.mainDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.mainDownloadItem");
            cardView.setVisibility(View.VISIBLE);

            View adItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(adItemView, "itemView");
            FrameLayout adFrame = (FrameLayout) adItemView.findViewById(R.id.adDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(adFrame, "itemView.adDownloadItem");

            adFrame.setVisibility(View.GONE);
            ((FrameLayout) adItemView.findViewById(R.id.adDownloadItemLarge)).setVisibility(View.GONE);
        }
        // The margin shows only on the last row of a list of three or more; with size 3 and
        // position 2 it is visible, and with one or two items it never shows.
        if (downloadsSize <= 2 || position != downloadsSize - 1) {

            View marginItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(marginItemView, "itemView");
            ImageView marginView = (ImageView) marginItemView.findViewById(R.id.downloadMargin);
            Intrinsics.checkExpressionValueIsNotNull(marginView, "itemView.downloadMargin");
            marginView.setVisibility(View.GONE);
        } else {

            View marginItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(marginItemView, "itemView");
            ImageView marginView = (ImageView) marginItemView.findViewById(R.id.downloadMargin);
            Intrinsics.checkExpressionValueIsNotNull(marginView, "itemView.downloadMargin");
            marginView.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Row callbacks: open-link and delete take the row index, while pause and resume take none,
     * matching the single adapter-wide paused flag.
     */
    public interface IDownloadClick {
        void onOpenLinkClick(int videoPosition);

        void onDeleteClick(int videoPosition);

        void onPauseClick();

        void onResumeClick();
    }
}

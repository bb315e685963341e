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

/**
 * Binds each DownloadItem to a download_item row: thumbnail, title, size and progress text, the
 * pause or resume icon and the ad slot. The paused flag applies to every row at once, not to each
 * item.
 */
public final class DownloadAdapter extends RecyclerView.Adapter {

    public IDownloadClick iDownloadClick; //  L'interface des listener,qui contient les methode on cancel,on pause,on resume.....
    public Context context; //  le view Context
    public List<? extends DownloadItem> downloads;//la liste des downloads childs
    /**
     * Decides both the pause button icon and whether a tap on it calls onResumeClick or
     * onPauseClick.
     */
    public boolean paused; //  pour savoir si une opration de pause d'un file est execut ou pas
    /**
     * Shown only in the row whose fileName equals the download_ad string. While this is null, that
     * row is drawn as an ordinary download.
     */
    public NativeAd nativeAd; //Pour dfinir une annonce

    public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
        public RatingDialog deleteDialog;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkParameterIsNotNull(itemView, "itemView");
        }
    }

    public DownloadAdapter(IDownloadClick iDownloadClick1, List<? extends DownloadItem> downloadVideoList, Context context, boolean paused) {
        Intrinsics.checkParameterIsNotNull(iDownloadClick1, "iDownloadClick1");
        Intrinsics.checkParameterIsNotNull(downloadVideoList, "downloadVideoList1");
        Intrinsics.checkParameterIsNotNull(context, "context1");
        this.downloads = downloadVideoList;
        this.iDownloadClick = iDownloadClick1;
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
        // The cast holds because onCreateViewHolder only ever creates DownloadViewHolder.
        DownloadViewHolder downloadViewHolder = (DownloadAdapter.DownloadViewHolder) holder;
        Intrinsics.checkParameterIsNotNull(downloadViewHolder, "holder");

        DownloadItem video = this.downloads.get(position);
        Context context = this.context;
        boolean paused = this.paused;
        IDownloadClick iDownloadClick = this.iDownloadClick;
        NativeAd nativeAd = this.nativeAd;
        // Used further down to choose the large or small ad container and to decide whether the
        // bottom margin shows.
        int downloadsSize = getItemCount();

        String dailyMotionThumbnailLink;

        Intrinsics.checkParameterIsNotNull(video, "video");
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(iDownloadClick, "iDownloadClick");

        final String removeProgress = context.getResources().getString(R.string.removeProgressItem);
        Intrinsics.checkExpressionValueIsNotNull(removeProgress, "context.resources.getStr\u2026tring.removeProgressItem)");
        int removeProgressCount = context.getResources().getInteger(R.integer.removeProgressItem);

//La suppression d'un seul el se fait par un simple click seul sur le button View
        View itemView = downloadViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((ImageView) itemView.findViewById(R.id.cancelDownloadButton)).setOnClickListener(new CancelClickListener(downloadViewHolder, iDownloadClick, position, context, removeProgress, removeProgressCount));

//Pause - Download Button
        View itemView2 = downloadViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView2, "itemView");
        ((ImageView) itemView2.findViewById(R.id.pauseDownloadButton1)).setOnClickListener(new PauseClickListener(paused, iDownloadClick));

        // Adds a trailing slash so that only pages under this URL match, compared without regard
        // to case.
        String str = context.getResources().getString(R.string.dailymotion_url) + "/";
        Intrinsics.checkExpressionValueIsNotNull(video.page, "video.page");

        if (StringsKt.startsWith(video.page, str, true)) {
            StringBuilder sb = new StringBuilder();
            String str2 = video.page;
            Intrinsics.checkExpressionValueIsNotNull(str2, "video.page");
            // Kotlin IntRange is inclusive, so this keeps the whole prefix including its slash.
            // The next piece starts again at that slash. With prefix "ab/" and page "ab/v/x" the
            // result is "ab/thumbnail/v/x".
            sb.append(StringsKt.substring(str2, new IntRange(0, str.length() - 1)));
            sb.append("thumbnail");
            String str3 = video.page;
            Intrinsics.checkExpressionValueIsNotNull(str3, "video.page");
            sb.append(StringsKt.substring(str3, new IntRange(str.length() - 1, video.page.length() - 1)));
            dailyMotionThumbnailLink = sb.toString();
        } else {
            // Pages that do not match load the thumbnail straight from video.link.
            dailyMotionThumbnailLink = video.link;
        }
//Le thumbnail
        RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context).load(dailyMotionThumbnailLink).placeholder(R.drawable.main_logo);
        View itemView3 = downloadViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView3, "itemView");
        requestBuilder.into((ImageView) itemView3.findViewById(R.id.downloadThumbnail));

//Open Link Button

        View itemView4 = downloadViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView4, "itemView");
        ((ImageView) itemView4.findViewById(R.id.openLinkButton)).setOnClickListener(new OpenLinkClickListener(iDownloadClick, position));
//Rcuperer le path de stockage
        String downloadDirectory = DownloadManager.getDownloadDirectory();
        // With no download directory, the title, size and progress are not touched, so a reused
        // row keeps what it showed before.
        if (downloadDirectory != null) {
//Positionner le file name dans le TextView
            View itemView5 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
            TextView textView = (TextView) itemView5.findViewById(R.id.downloadTitle);
            Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.downloadTitle");
            textView.setText(video.fileName);

            String tempFileName = "." + video.type;
            // The file on disk is fileName plus "." plus type, so "clip" with "mp4" gives
            // "clip.mp4".
            File localFile = new File(downloadDirectory, video.fileName + tempFileName);//Un file est une faon abstract de dsigner un file ou un rpertoir
            if (localFile.exists()) {//si le file existe

                // size holds the total byte count as decimal text. Long.parseLong throws
                // NumberFormatException on anything else.
                if (video.size != null) {
//size d'un file dj tlcharg
                    long downloadedSize = localFile.length();
                    String downloadedSizeString1 = Formatter.formatFileSize(context, downloadedSize);
//Returns file size string according to file size form downloaded
                    Intrinsics.checkExpressionValueIsNotNull(downloadedSizeString1, "Formatter.formatFileSize(context, downloadedSize)");
//size total de file

                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");

//alorithm of percentage
                    double perc = (((double) downloadedSize) * 100.0d) / ((double) Long.parseLong(video.size));
                    if (perc > 100.0d) {
                        perc = 100.0d;
                    }
                    // Pads to at least two integer digits: 5.5 becomes "05.50" and 100 becomes
                    // "100.00". The decimal separator follows the default locale.
                    String formattedPerc = new DecimalFormat("00.00").format(perc);//Returns Downloader percentage form of 00.00
// Positionner le percentage dans le ProgressBar

                    View itemView6 = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
                    // A reused holder may still be indeterminate from a row of unknown size.
                    ((ProgressBar) itemView6.findViewById(R.id.progressBar)).setIndeterminate(false);
                    ((ProgressBar) itemView6.findViewById(R.id.progressBar)).setProgress((int)perc);

                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
                    long totalVideoSize = Long.parseLong(video.size);

                    // Gives "downloaded / total pct%", for example "5.00 MB / 20 MB 25.00%".
                    String downloadedSizeString = downloadedSizeString1 + " / " + Formatter.formatFileSize(context, totalVideoSize) + " " + formattedPerc + "%";
//Positioner la size du denwload dans le TextView

                    View itemView7 = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
                    TextView textView2 = (TextView) itemView7.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.downloadedSize");

                    textView2.setText(downloadedSizeString);

                } else {// Si la size totale n'existe pas
                    // Without a total size no percentage can be worked out, so only the bytes on
                    // disk are shown.
                    String downloadedSize = Formatter.formatShortFileSize(context, localFile.length());
//Returns file size and set on textView as text

                    View itemView8 = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(itemView8, "itemView");
                    TextView textView3 = (TextView) itemView8.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(textView3, "itemView.downloadedSize");

                    textView3.setText(downloadedSize);
//Si paused atait true et progressBar avait une realtime indication,le status affich comme pause et progressBar indication est eliminer
                    if (!paused) {

                        View itemView9 = downloadViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView9, "itemView");

                        ProgressBar progressBar = (ProgressBar) itemView9.findViewById(R.id.progressBar);
                        Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.progressBar");

                        // Checked first so the indeterminate mode is only set when the bar is not
                        // already in it.
                        if (!progressBar.isIndeterminate()) {
                            View itemView10 = downloadViewHolder.itemView;
                            Intrinsics.checkExpressionValueIsNotNull(itemView10, "itemView");
                            ((ProgressBar) itemView10.findViewById(R.id.progressBar)).setIndeterminate(true);

                        }

                    } else {
                        View itemView11 = downloadViewHolder.itemView;
                        Intrinsics.checkExpressionValueIsNotNull(itemView11, "itemView");
                        ((ProgressBar) itemView11.findViewById(R.id.progressBar)).setIndeterminate(false);
                    }
                }
            } else {//si le file n'existe pas
                // No file yet, so both size and progress show zero. A known total is still shown
                // after the zero.
                String length = video.size;
                if (length != null) {
//Returns file size string according to file size and downloaed size
                    Intrinsics.checkExpressionValueIsNotNull(video.size, "video.size");
                    String downloadInfo = "0KB / " + Formatter.formatShortFileSize(context, Long.parseLong(video.size)) + " 0%";

                    View sizeItemView = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView, "itemView");
                    TextView sizeTextView = (TextView) sizeItemView.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(sizeTextView, "itemView.downloadedSize");

                    sizeTextView.setText(downloadInfo);
                } else {

                    View sizeItemView2 = downloadViewHolder.itemView;
                    Intrinsics.checkExpressionValueIsNotNull(sizeItemView2, "itemView");
                    TextView textView2 = (TextView) sizeItemView2.findViewById(R.id.downloadedSize);
                    Intrinsics.checkExpressionValueIsNotNull(textView2, "itemView.downloadedSize");
                    textView2.setText("0kB");
                }

                View progressItemView = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(progressItemView, "itemView");
                ProgressBar progressBar = (ProgressBar) progressItemView.findViewById(R.id.progressBar);
                Intrinsics.checkExpressionValueIsNotNull(progressBar, "itemView.progressBar");
                // Reset on purpose, because a reused holder may still show an earlier row's
                // progress.
                progressBar.setIndeterminate(false);
                progressBar.setProgress(0);
            }
        }
//Positionner les iamges
        if (paused){
            // download
            View pauseItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(pauseItemView, "itemView");
            ((ImageView) pauseItemView.findViewById(R.id.pauseDownloadButton1)).setImageResource(R.drawable.ic_download);
        } else {
            // pause
            View pauseItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(pauseItemView, "itemView");

            ((ImageView) pauseItemView.findViewById(R.id.pauseDownloadButton1)).setImageResource(R.drawable.ic_pause_download);
        }
        // The ad row is recognised by its file name alone, and only when an ad has been loaded.
        if (Intrinsics.areEqual(video.fileName, context.getResources().getString(R.string.download_ad)) && nativeAd != null) {

            View adItemView = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(adItemView, "itemView");
            CardView cardView = (CardView) adItemView.findViewById(R.id.mainDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(cardView, "itemView.mainDownloadItem");

            cardView.setVisibility(View.GONE);

            View adItemView2 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(adItemView2, "itemView");

            FrameLayout frameLayout = (FrameLayout) adItemView2.findViewById(R.id.adDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout, "itemView.adDownloadItem");

            // When the ad is the only item it goes in the large container with the exit layout.
            // Otherwise it goes in the small container.
            if (downloadsSize == 1) {
                frameLayout.setVisibility(View.GONE);

                View adItemView4 = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(adItemView4, "itemView");
                FrameLayout frameLayout3 = (FrameLayout) adItemView4.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout3, "itemView.adDownloadItemLarge");
                frameLayout3.setVisibility(View.VISIBLE);

                // Requires context to be an Activity, or the cast throws ClassCastException.
                Activity activity = (Activity) context;

                View itemView5 = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView5, "itemView");
                FrameLayout frameLayout4 = (FrameLayout) itemView5.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout4, "itemView.adDownloadItemLarge");

                AdHelpersKt.showLoadedNativeAd(activity, frameLayout4, R.layout.native_ad_layout_exit, nativeAd);
            } else {
                frameLayout.setVisibility(View.VISIBLE);

                View itemView7 = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView7, "itemView");
                FrameLayout frameLayout6 = (FrameLayout) itemView7.findViewById(R.id.adDownloadItemLarge);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout6, "itemView.adDownloadItemLarge");

                frameLayout6.setVisibility(View.GONE);

//Activity activity local variable
                Activity activity2 = (Activity) context;

                View itemView6 = downloadViewHolder.itemView;
                Intrinsics.checkExpressionValueIsNotNull(itemView6, "itemView");
                FrameLayout frameLayout5 = (FrameLayout) itemView6.findViewById(R.id.adDownloadItem);
                Intrinsics.checkExpressionValueIsNotNull(frameLayout5, "itemView.adDownloadItem");

                AdHelpersKt.showLoadedNativeAd(activity2, frameLayout5, R.layout.native_ad_layout, nativeAd);
            }
        } else {

            View itemView9 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView9, "itemView");
            CardView cardView2 = (CardView) itemView9.findViewById(R.id.mainDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(cardView2, "itemView.mainDownloadItem");
            // Set back explicitly, because this holder may have shown the ad before it was reused.
            cardView2.setVisibility(View.VISIBLE);

            View itemView10 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView10, "itemView");
            FrameLayout frameLayout8 = (FrameLayout) itemView10.findViewById(R.id.adDownloadItem);
            Intrinsics.checkExpressionValueIsNotNull(frameLayout8, "itemView.adDownloadItem");

            frameLayout8.setVisibility(View.GONE);
            ((FrameLayout) itemView10.findViewById(R.id.adDownloadItemLarge)).setVisibility(View.GONE);
        }
        // The margin shows only on the last row, and only when there are more than two rows. With
        // 3 items only position 2 shows it.
        if (downloadsSize <= 2 || position != downloadsSize - 1) {

            View itemView11 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView11, "itemView");
            ImageView imageView = (ImageView) itemView11.findViewById(R.id.downloadMargin);
            Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.downloadMargin");
            imageView.setVisibility(View.GONE);
        } else {

            View itemView12 = downloadViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView12, "itemView");
            ImageView imageView2 = (ImageView) itemView12.findViewById(R.id.downloadMargin);
            Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.downloadMargin");
            imageView2.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Callbacks for one row's buttons. Positions are adapter indexes taken when the row was bound.
     */
    public interface IDownloadClick {
        void onOpenLinkClick(int videoPosition);

        void onDeleteClick(int videoPosition);

        void onPauseClick();

        void onResumeClick();
    }
}

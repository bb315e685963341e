/*
 * Shows a bottom sheet listing the videos found for download, with a title and thumbnail from the
 * first video. onCreate does its work only when AdHelpersKt.loadFoundDetails returns a response.
 * It then loads the completed and download stores, wires the download and close buttons and the
 * list adapter, and copies every found video into downloadVideos. Entries whose page lies under
 * the dailymotion_url base get a quality label taken from their link suffix and a size scaled to
 * that quality. Exactly one entry carries hidden=true, and its index is kept in selectedIndex.
 * VideoSelectionListener moves that mark and calls updateAdapter, which pushes the list to
 * FoundVideoAdapter.
 */
package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdHelpersKt;
import app.browser.BaseVideoList;
import app.browser.DownloadInterface;
import app.browser.VideoResponse;
import app.download.list2.FoundVideoAdapter;
import app.storage.CompletedStore;
import app.storage.DownloadStore;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import unnamed.DownloadVideoClickListener;

public final class VideoDownloadDialog extends BottomSheetDialog {
    /**
     * Set in onCreate only when found details exist, and null otherwise.
     */
    public CompletedStore completedVideos;
    public final DownloadInterface downloadInterface;
    /**
     * Null when loadFoundDetails returns nothing. The dialog then keeps its layout but gets no
     * data or listeners.
     */
    public VideoResponse videoResponse;
    /**
     * The index in downloadVideos of the one entry with hidden=true. It starts at 0 in onCreate
     * and VideoSelectionListener moves it.
     */
    public int selectedIndex;

    /**
     * Created in onCreate only when details exist. Before that, updateAdapter throws
     * UninitializedPropertyAccessException.
     */
    public FoundVideoAdapter adapter;
    public DownloadStore downloadQueues;
    /**
     * Created empty in the constructor and appended to in onCreate without being cleared first.
     */
    public ArrayList<BaseVideoList.VideoEntry> downloadVideos;

    /**
     * Hands the adapter the live list rather than a copy, then redraws every row, so flag changes
     * appear after each call.
     */
    public final void updateAdapter() {
        FoundVideoAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundVideoAdaptor");
            throw null;
        }
        ArrayList<BaseVideoList.VideoEntry> videos = this.downloadVideos;
        Intrinsics.checkNotNullParameter(videos, "downloadVideoList1");
        adapter.foundVideos = videos;
        // notify the adapter's observers that the data changed
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.video_download_dialog);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // Full width, with height wrapping the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // Everything below depends on found details. With none, the buttons get no listeners and
        // the list stays empty.
        VideoResponse foundDetails = AdHelpersKt.loadFoundDetails(getContext());
        this.videoResponse = foundDetails;
        if (foundDetails != null) {
            CompletedStore completedStore = CompletedStore.load(getContext());
            Intrinsics.checkNotNullExpressionValue(completedStore, "CompletedVideos.load(context)");
            this.completedVideos = completedStore;
            DownloadStore downloadStore = DownloadStore.load(getContext());
            Intrinsics.checkNotNullExpressionValue(downloadStore, "DownloadQueues.load(context)");
            this.downloadQueues = downloadStore;
            // The int picks the DownloadVideoClickListener branch: 0 for the download button, 1
            // for the cross button.
            findViewById(R.id.downloadButtonFoundVideo).setOnClickListener(new DownloadVideoClickListener(0, this));
            findViewById(R.id.crossButtonFoundVideo).setOnClickListener(new DownloadVideoClickListener(1, this));
            FoundVideoAdapter.IFoundClick selectionListener = new VideoSelectionListener(this);
            // The adapter starts with an empty list, and updateAdapter later replaces it with
            // downloadVideos.
            ArrayList emptyList = new ArrayList();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            this.adapter = new FoundVideoAdapter(selectionListener, emptyList, context);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFoundVideos);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewFoundVideos");
            FoundVideoAdapter adapter = this.adapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("foundVideoAdaptor");
                throw null;
            }
            recyclerView.setAdapter(adapter);
            VideoResponse videoResponse = this.videoResponse;
            Intrinsics.checkNotNull(videoResponse);
            Iterator<BaseVideoList.VideoEntry> it = videoResponse.videos.iterator();
            while (it.hasNext()) {
                BaseVideoList.VideoEntry videoEntry = it.next();
                Intrinsics.checkNotNullExpressionValue(videoEntry, "video");
                // For pages under the dailymotion_url base, the quality label is read from the
                // link's suffix, starting at the _mp4_h264_aac marker.
                if (isDailymotion(videoEntry)) {
                    String link = videoEntry.link;
                    Intrinsics.checkNotNullExpressionValue(link, "video.link");
                    // indexOf gives -1 when the marker is absent, and subSequence(-1, ...) then
                    // throws. Such links must therefore contain the marker.
                    int suffixStart = link.indexOf("_mp4_h264_aac");
                    CharSequence suffix = link.subSequence(suffixStart, link.length());
                    // For example, a link ending _mp4_h264_aac_hd.ts gets the p720 label. Any
                    // suffix not listed falls back to p360, the same label as the bare
                    // _mp4_h264_aac.ts.
                    videoEntry.quality = Intrinsics.areEqual(suffix, "_mp4_h264_aac_l2.ts") ? getString(R.string.p144) : Intrinsics.areEqual(suffix, "_mp4_h264_aac_ld.ts") ? getString(R.string.p240) : Intrinsics.areEqual(suffix, "_mp4_h264_aac.ts") ? getString(R.string.p360) : Intrinsics.areEqual(suffix, "_mp4_h264_aac_hq.ts") ? getString(R.string.p480) : Intrinsics.areEqual(suffix, "_mp4_h264_aac_hd.ts") ? getString(R.string.p720) : getString(R.string.p360);
                    String quality = videoEntry.quality;
                    Intrinsics.checkNotNullExpressionValue(quality, "video.quality");
                    String size = videoEntry.size;
                    Intrinsics.checkNotNullExpressionValue(size, "video.size");
                    // scale the reported size by a factor that depends on the quality
                    try {
                        // For example, a size of "10" at p480 becomes "2000". A non-numeric size
                        // throws NumberFormatException, which is caught and leaves the size
                        // unchanged.
                        if (Intrinsics.areEqual(quality, getString(R.string.p144))) {
                            size = String.valueOf(Long.parseLong(size) * 75);
                        } else if (Intrinsics.areEqual(quality, getString(R.string.p240))) {
                            size = String.valueOf(Long.parseLong(size) * 100);
                        } else if (Intrinsics.areEqual(quality, getString(R.string.p360))) {
                            size = String.valueOf(Long.parseLong(size) * 120);
                        } else if (Intrinsics.areEqual(quality, getString(R.string.p480))) {
                            size = String.valueOf(Long.parseLong(size) * 200);
                        } else if (Intrinsics.areEqual(quality, getString(R.string.p720))) {
                            size = String.valueOf(Long.parseLong(size) * 240);
                        }
                    } catch (Exception unused) {
                    }
                    // Writes back either the scaled text or the original text when parsing failed.
                    videoEntry.size = size;
                }
                // Every entry starts unmarked, and the first is then marked as the selection.
                videoEntry.hidden = false;
                this.downloadVideos.add(videoEntry);
            }
            // Throws IndexOutOfBoundsException when the response has no videos. Otherwise row 0
            // becomes the initial selection, matching selectedIndex 0.
            this.downloadVideos.get(0).hidden = true;
            this.selectedIndex = 0;
            updateAdapter();
            TextView titleView = (TextView) findViewById(R.id.foundVideoTitle);
            Intrinsics.checkNotNullExpressionValue(titleView, "foundVideoTitle");
            // The title view shows the first video's name.
            titleView.setText(videoResponse.videos.get(0).name);
            // The default thumbnail is the first video's link. For pages under dailymotion_url, a
            // rewritten page URL is used instead.
            BaseVideoList.VideoEntry firstVideo = videoResponse.videos.get(0);
            Intrinsics.checkNotNullExpressionValue(firstVideo, "video");
            String thumbnail = firstVideo.link;
            if (isDailymotion(firstVideo)) {
                // insert "thumbnail" into the page path right after the base url
                String baseUrl = context.getResources().getString(R.string.dailymotion_url) + "/";
                String page = firstVideo.page;
                Intrinsics.checkNotNullExpressionValue(page, "video.page");
                // With a base of length 10, characters 0 to 9 (the base with its slash) are kept,
                // then "thumbnail" is added, then the rest from index 9, which starts with that
                // same slash. So base + "video/abc" becomes base + "thumbnail/video/abc".
                String slice = StringsKt.substring(page, new IntRange(0, baseUrl.length() - 1));
                thumbnail = slice + "thumbnail" + StringsKt.substring(page, new IntRange(baseUrl.length() - 1, firstVideo.page.length() - 1));
            }
            // main_logo shows in the image view until Glide finishes loading the thumbnail.
            Glide.with(getContext()).load(thumbnail).placeholder(R.drawable.main_logo).into((ImageView) findViewById(R.id.foundVideoThumbnail));
        }
    }

    /**
     * A null context or download interface throws before any field is set.
     */
    public VideoDownloadDialog(Context context, DownloadInterface downloadInterface) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadInterface, "downloadInterface");
        this.downloadInterface = downloadInterface;
        this.downloadVideos = new ArrayList<>();
    }

    /**
     * Resolves a string resource through the dialog's context, here used for the quality labels.
     */
    public final String getString(int resId) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
        return string;
    }

    /**
     * A case-insensitive prefix test of the page URL against dailymotion_url plus a slash. The
     * slash stops a page whose host merely begins with that text from matching.
     */
    public final boolean isDailymotion(BaseVideoList.VideoEntry videoEntry) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String baseUrl = context.getResources().getString(R.string.dailymotion_url) + "/";
        String page = videoEntry.page;
        Intrinsics.checkNotNullExpressionValue(page, "video.page");
        return StringsKt.startsWith(page, baseUrl, true);
    }
}

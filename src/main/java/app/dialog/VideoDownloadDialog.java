package app.dialog;

import android.content.Context;
import android.os.Bundle;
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

/**
 * Lists the videos from the stored found details, with exactly one entry selected; Dailymotion
 * entries get quality labels and rescaled sizes.
 */
public final class VideoDownloadDialog extends BottomSheetDialog {
    public CompletedStore completedVideos;
    public final DownloadInterface downloadInterface;
    public VideoResponse videoResponse;
    /**
     * Index in downloadVideos of the selected entry, which is also the only entry whose hidden
     * flag is true.
     */
    public int selectedIndex;

    public FoundVideoAdapter adapter;
    public DownloadStore downloadQueues;
    public ArrayList<BaseVideoList.VideoEntry> downloadVideos;

    /**
     * Throws if called before onCreate has built the adapter.
     */
    public final void updateAdapter() {
        FoundVideoAdapter foundVideoAdaptor = this.adapter;
        if (foundVideoAdaptor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("foundVideoAdaptor");
            throw null;
        }
        ArrayList<BaseVideoList.VideoEntry> downloadVideoList1 = this.downloadVideos;
        Intrinsics.checkNotNullParameter(downloadVideoList1, "downloadVideoList1");
        // The adapter receives this same list rather than a copy, so later changes to
        // downloadVideos show up on the next notify.
        foundVideoAdaptor.foundVideos = downloadVideoList1;
        // notify the adapter's observers that the data changed
        foundVideoAdaptor.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        setContentView(R.layout.video_download_dialog);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // Full width, with height wrapping the content (-2).
        window.setLayout(-1, -2);
        Window window2 = getWindow();
        Intrinsics.checkNotNull(window2);
        Intrinsics.checkNotNullExpressionValue(window2, "window!!");
        window2.getDecorView().setBackgroundColor(0);
        VideoResponse loadFoundDetails = AdHelpersKt.loadFoundDetails(getContext());
        this.videoResponse = loadFoundDetails;
        // With no stored found details, nothing below runs: the layout shows with no list, stores
        // or click handlers.
        if (loadFoundDetails != null) {
            CompletedStore load = CompletedStore.load(getContext());
            Intrinsics.checkNotNullExpressionValue(load, "CompletedVideos.load(context)");
            this.completedVideos = load;
            DownloadStore load2 = DownloadStore.load(getContext());
            Intrinsics.checkNotNullExpressionValue(load2, "DownloadQueues.load(context)");
            this.downloadQueues = load2;
            ((ImageView) findViewById(R.id.downloadButtonFoundVideo)).setOnClickListener(new DownloadVideoClickListener(0, this));
            ((ImageView) findViewById(R.id.crossButtonFoundVideo)).setOnClickListener(new DownloadVideoClickListener(1, this));
            FoundVideoAdapter.IFoundClick iFoundClick = new VideoSelectionListener(this);
            ArrayList arrayList = new ArrayList();
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // The adapter starts empty and gets the filled list through updateAdapter.
            this.adapter = new FoundVideoAdapter(iFoundClick, arrayList, context);
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerViewFoundVideos);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewFoundVideos");
            FoundVideoAdapter foundVideoAdaptor = this.adapter;
            if (foundVideoAdaptor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("foundVideoAdaptor");
                throw null;
            }
            recyclerView.setAdapter(foundVideoAdaptor);
            VideoResponse videoResponse = this.videoResponse;
            Intrinsics.checkNotNull(videoResponse);
            Iterator<BaseVideoList.VideoEntry> it = videoResponse.videos.iterator();
            while (it.hasNext()) {
                BaseVideoList.VideoEntry videoEntry = it.next();
                Intrinsics.checkNotNullExpressionValue(videoEntry, "video");
                // The tail of link from the returned index is matched against five known endings;
                // any other tail gets the 360p label. For example, a tail of "_mp4_h264_aac_hd.ts"
                // gives 720p.
                if (isDailymotion(videoEntry)) {
                    String str = videoEntry.link;
                    Intrinsics.checkNotNullExpressionValue(str, "video.link");
                    int indexOf$default = str.indexOf("_mp4_h264_aac");
                    String str2 = videoEntry.link;
                    CharSequence subSequence = str2.subSequence(indexOf$default, str2.length());
                    videoEntry.quality = Intrinsics.areEqual(subSequence, "_mp4_h264_aac_l2.ts") ? getString4(R.string.p144) : Intrinsics.areEqual(subSequence, "_mp4_h264_aac_ld.ts") ? getString4(R.string.p240) : Intrinsics.areEqual(subSequence, "_mp4_h264_aac.ts") ? getString4(R.string.p360) : Intrinsics.areEqual(subSequence, "_mp4_h264_aac_hq.ts") ? getString4(R.string.p480) : Intrinsics.areEqual(subSequence, "_mp4_h264_aac_hd.ts") ? getString4(R.string.p720) : getString4(R.string.p360);
                    String str3 = videoEntry.quality;
                    Intrinsics.checkNotNullExpressionValue(str3, "video.quality");
                    String str4 = videoEntry.size;
                    Intrinsics.checkNotNullExpressionValue(str4, "video.size");
                    // scale the reported size by a factor that depends on the quality
                    try {
                        if (Intrinsics.areEqual(str3, getString4(R.string.p144))) {
                            str4 = String.valueOf(Long.parseLong(str4) * 75);
                        } else if (Intrinsics.areEqual(str3, getString4(R.string.p240))) {
                            str4 = String.valueOf(Long.parseLong(str4) * 100);
                        } else if (Intrinsics.areEqual(str3, getString4(R.string.p360))) {
                            str4 = String.valueOf(Long.parseLong(str4) * 120);
                        } else if (Intrinsics.areEqual(str3, getString4(R.string.p480))) {
                            str4 = String.valueOf(Long.parseLong(str4) * 200);
                        } else if (Intrinsics.areEqual(str3, getString4(R.string.p720))) {
                            str4 = String.valueOf(Long.parseLong(str4) * 240);
                        }
                    } catch (Exception unused) {
                    }
                    videoEntry.size = str4;
                }
                // Every entry is cleared first, so only the selection made after the loop stays
                // marked.
                videoEntry.hidden = false;
                this.downloadVideos.add(videoEntry);
            }
            // Assumes at least one found video; the first entry becomes the initial selection.
            this.downloadVideos.get(0).hidden = true;
            this.selectedIndex = 0;
            updateAdapter();
            TextView textView = (TextView) findViewById(R.id.foundVideoTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "foundVideoTitle");
            VideoResponse videoResponse1 = this.videoResponse;
            Intrinsics.checkNotNull(videoResponse1);
            // The title view shows the first video's name.
            textView.setText(videoResponse1.videos.get(0).name);
            VideoResponse videoResponse2 = this.videoResponse;
            Intrinsics.checkNotNull(videoResponse2);
            BaseVideoList.VideoEntry videoEntry2 = videoResponse2.videos.get(0);
            Intrinsics.checkNotNullExpressionValue(videoEntry2, "video");
            String str5 = videoEntry2.link;
            if (isDailymotion(videoEntry2)) {
                // insert "thumbnail" into the page path right after the base url
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "context");
                String str6 = context2.getResources().getString(R.string.dailymotion_url) + "/";
                String str7 = videoEntry2.page;
                Intrinsics.checkNotNullExpressionValue(str7, "video.page");
                String slice = StringsKt.substring(str7, new IntRange(0, str6.length() - 1));
                String str8 = videoEntry2.page;
                Intrinsics.checkNotNullExpressionValue(str8, "video.page");
                str5 = slice + "thumbnail" + StringsKt.substring(str8, new IntRange(str6.length() - 1, videoEntry2.page.length() - 1));
            }
            Glide.with(getContext()).load(str5).placeholder(R.drawable.main_logo).into((ImageView) findViewById(R.id.foundVideoThumbnail));
        }
    }

    /**
     * The list is created here, so it exists before onCreate fills it.
     */
    public VideoDownloadDialog(Context context, DownloadInterface downloadInterface) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(downloadInterface, "downloadInterface");
        this.downloadInterface = downloadInterface;
        this.downloadVideos = new ArrayList<>();
    }

    /**
     * Resolves a string through this dialog's context.
     */
    public final String getString4(int i) {
        Context applicationContext = getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        String string = applicationContext.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resId)");
        return string;
    }

    /**
     * Decides by comparing the entry's page with the dailymotion_url resource plus a trailing
     * slash.
     */
    public final boolean isDailymotion(BaseVideoList.VideoEntry videoEntry) {
        Context applicationContext = getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        String str = applicationContext.getResources().getString(R.string.dailymotion_url) + "/";
        String str2 = videoEntry.page;
        Intrinsics.checkNotNullExpressionValue(str2, "video.page");
        return StringsKt.startsWith(str2, str, true);
    }
}

/*
 * Shows the videos returned by AdHelpersKt.getFoundVideos in a RecyclerView, with the first
 * entry's title and thumbnail above it. onCreate copies each entry into videoList, rewriting
 * quality and size for pages under the dailymotion_url resource, then hands that list to the
 * FoundVideoAdapter. With no data it shows a toast and closes with RESULT_CANCELED. onResume loads
 * or hides the native ad, and every view lookup goes through findViewCached.
 */
package com.drasavik.downloadvideos.downloads;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BaseVideoList;
import app.browser.VideoResponse;
import app.download.DownloadClickListener;
import app.download.VideoSelectListener;
import app.download.list2.FoundVideoAdapter;
import app.storage.CompletedStore;
import app.storage.DownloadStore;
import app.actions.AdHelpersKt;

import com.bumptech.glide.Glide;
import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.text.StringsKt;

public final class DownloadActivity extends AppCompatActivity {
    /**
     * Both stores are loaded in onCreate only when found-video data exists; on the other path they
     * stay null.
     */
    public CompletedStore completedVideos;
    public DownloadStore downloadQueues;
    public FoundVideoAdapter foundVideoAdapter;
    public ArrayList<BaseVideoList.VideoEntry> videoList = new ArrayList<>();
    public int checkedItem;
    /**
     * Raw map from view id to View, created on first use by findViewCached.
     */
    public HashMap viewCache;
    public VideoResponse videoData;


    /**
     * Needs foundVideoAdapter, which onCreate sets before first calling this.
     */
    public final void refreshFoundVideos() {
        FoundVideoAdapter adapter = this.foundVideoAdapter;
        // The adapter gets this same list, not a copy, so later edits to videoList show after
        // a notify.
        adapter.foundVideos = this.videoList;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_download);
        // Assignment and null test share one condition: a null result means nothing was found, and
        // the else branch finishes the activity.
        if ((this.videoData = AdHelpersKt.getFoundVideos(this)) != null) {
            this.completedVideos = CompletedStore.load(this);
            this.downloadQueues = DownloadStore.load(this);
            ((ImageView)this.findViewCached(R.id.downloadButtonFoundVideo)).setOnClickListener(new DownloadClickListener(this));
            // The adapter starts with an empty list; refreshFoundVideos swaps in videoList once
            // the loop below has filled it.
            this.foundVideoAdapter = new FoundVideoAdapter(new VideoSelectListener(this), new ArrayList<>(), this);
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.recyclerViewFoundVideos);
            recyclerView.setAdapter(this.foundVideoAdapter);

            for (BaseVideoList.VideoEntry video : this.videoData.videos) {
                if (this.isDailymotionVideo(video)) {
                    String link = video.link;
                    // Quality is read from the text starting at "_mp4_h264_aac". For example, a
                    // link ending "_mp4_h264_aac_hd.ts" gives p720; a link without it gets p360.
                    int index = link.indexOf("_mp4_h264_aac");
                    // Matching is exact, so any text after ".ts", a query string for instance,
                    // misses every case and also falls back to p360.
                    String suffix = index < 0 ? "" : link.subSequence(index, link.length()).toString();
                    String quality;
                    if (suffix.equals("_mp4_h264_aac_l2.ts")) {
                        quality = this.getStringById(R.string.p144);
                    } else if (suffix.equals("_mp4_h264_aac_ld.ts")) {
                        quality = this.getStringById(R.string.p240);
                    } else if (suffix.equals("_mp4_h264_aac.ts")) {
                        quality = this.getStringById(R.string.p360);
                    } else if (suffix.equals("_mp4_h264_aac_hq.ts")) {
                        quality = this.getStringById(R.string.p480);
                    } else if (suffix.equals("_mp4_h264_aac_hd.ts")) {
                        quality = this.getStringById(R.string.p720);
                    } else {
                        quality = this.getStringById(R.string.p360);
                    }

                    video.quality = quality;

                    // A size that parses as a long is scaled by 75, so "1000" becomes "75000".
                    try {
                        video.size = String.valueOf(Long.parseLong(video.size) * 75);
                    } catch (Exception ex) {
                        // a size that is not a number is left unchanged
                    }
                }

                // Every entry, whatever its source, is reset to hidden false and appended in the
                // order of videoData.videos.
                video.hidden = false;
                this.videoList.add(video);
            }

            // Only the first entry ends with hidden true, and checkedItem is set to index 0 to
            // match it.
            this.videoList.get(0).hidden = true;
            this.checkedItem = 0;
            this.refreshFoundVideos();
            TextView titleView = (TextView)this.findViewCached(R.id.foundVideoTitle);
            // Entries are added by reference, so this is the same object as videoList.get(0).
            titleView.setText(this.videoData.videos.get(0).name);
            BaseVideoList.VideoEntry video = this.videoData.videos.get(0);
            String thumbnailUrl;
            if (this.isDailymotionVideo(video)) {
                String prefix = this.getResources().getString(R.string.dailymotion_url) + "/";
                // With prefix P ending in "/", this keeps the page's first P-length characters,
                // adds "thumbnail", then appends the page from P's final slash on, so a page P +
                // "video/x" becomes P + "thumbnail/video/x".
                thumbnailUrl = video.page.substring(0, prefix.length()) + "thumbnail" + video.page.substring(prefix.length() - 1, video.page.length());
            } else {
                // For other pages, Glide loads the video link itself as the thumbnail image.
                thumbnailUrl = video.link;
            }
            Glide.with(this).load(thumbnailUrl).placeholder(R.drawable.main_logo).into((ImageView)this.findViewCached(R.id.foundVideoThumbnail));
        } else {
            String message = this.getResources().getString(R.string.no_video_found);
            AdHelpersKt.showToast(this, message);
            this.setResult(RESULT_CANCELED);
            this.finish();
            // The slide animation is set right after finish so the closing transition uses it; the
            // back icon and onBackPressed close the screen with the same three calls.
            this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
        }

        ((ImageView)this.findViewCached(R.id.backIconDownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DownloadActivity.this.setResult(RESULT_CANCELED);
                DownloadActivity.this.finish();
                DownloadActivity.this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a purchase made while the screen was paused hides the ad
        // holder when it returns.
        if (AdHelpersKt.isAlreadyPurchased(this)) {
            FrameLayout adHolder = (FrameLayout)this.findViewCached(R.id.downloadNativeAdLayoutHolder);
            adHolder.setVisibility(View.GONE);
        } else {
            FrameLayout adHolder = (FrameLayout)this.findViewCached(R.id.downloadNativeAdLayoutHolder);
            String adUnitId = this.getResources().getString(R.string.native_ad_home);
            // Loads a native ad for the native_ad_home unit into the holder, using the
            // native_ad_layout_exit layout.
            AdHelpersKt.loadNativeAd(this, adHolder, R.layout.native_ad_layout_exit, adUnitId);
        }
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Keys are autoboxed ids; a null result is stored too, but get then returns null again, so
        // the next call repeats findViewById.
        View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public final String getStringById(int id) {
        return this.getResources().getString(id);
    }

    public final boolean isDailymotionVideo(BaseVideoList.VideoEntry video) {
        String prefix = this.getResources().getString(R.string.dailymotion_url) + "/";
        String page = video.page;
        // The last argument makes the prefix match ignore case.
        return StringsKt.startsWith(page, prefix, true);
    }

    @Override
    public void onBackPressed() {
        this.setResult(RESULT_CANCELED);
        this.finish();
        this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
    }

}

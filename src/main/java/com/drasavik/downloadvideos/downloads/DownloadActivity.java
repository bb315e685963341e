package com.drasavik.downloadvideos.downloads;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.BaseVideoList;
import app.video.downloader.browser.VideoData;
import app.download.DownloadClickListener;
import app.download.VideoSelectListener;
import app.download.list2.FoundVideoAdapter;
import app.storage.CompletedStore;
import app.storage.DownloadStore;
import app.actions.AdHelpersKt;

import b.e.a.h_2;

import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the videos found for the page and lets the user pick one. Every exit path sets result 0
 * (RESULT_CANCELED) and plays the slide animation.
 */
public final class DownloadActivity extends AppCompatActivity {
    public CompletedStore completedVideos;
    public DownloadStore downloadQueues;
    public FoundVideoAdapter foundVideoAdapter;
    public ArrayList<BaseVideoList.VideoEntry> downloadVideos = new ArrayList<>();
    public int selectedPosition;
    /**
     * Raw map from boxed view id to View, filled by findViewCached.
     */
    public HashMap viewCache;
    public VideoData videoData;


    public final void refreshFoundVideos() {
        FoundVideoAdapter adapter = this.foundVideoAdapter;
        // The adapter gets this same list, not a copy, so later edits to downloadVideos show after
        // a notify.
        adapter.downloadVideoList = this.downloadVideos;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_download);
        // A null result takes the else branch, which shows a message and finishes at once.
        if ((this.videoData = AdHelpersKt.getFoundVideos(this)) != null) {
            this.completedVideos = CompletedStore.load(this);
            this.downloadQueues = DownloadStore.load(this);
            ((ImageView)this.findViewCached(R.id.downloadButtonFoundVideo)).setOnClickListener(new DownloadClickListener(this));
            this.foundVideoAdapter = new FoundVideoAdapter(new VideoSelectListener(this), new ArrayList<>(), this);
            RecyclerView recyclerView = (RecyclerView)this.findViewCached(R.id.recyclerViewFoundVideos);
            recyclerView.setAdapter(this.foundVideoAdapter);

            for (BaseVideoList.VideoEntry video : this.videoData.videos) {
                if (this.isDailymotionVideo(video)) {
                    String link = video.link;
                    // Quality is read from the text starting at "_mp4_h264_aac". For example, a
                    // link ending "_mp4_h264_aac_hd.ts" gives p720.
                    int index = link.indexOf("_mp4_h264_aac");
                    String suffix = link.subSequence(index, link.length()).toString();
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

                    try {
                        // "1000" becomes "75000". A non-numeric size stays as it was. Products
                        // above Long.MAX_VALUE wrap without error.
                        video.size = String.valueOf(Long.parseLong(video.size) * 75);
                    } catch (Exception ex) {
                        // a size that is not a number is left unchanged
                    }
                }

                video.selected = false;
                this.downloadVideos.add(video);
            }

            // Requires at least one found video. On an empty list, get(0) throws.
            this.downloadVideos.get(0).selected = true;
            this.selectedPosition = 0;
            this.refreshFoundVideos();
            TextView titleView = (TextView)this.findViewCached(R.id.foundVideoTitle);
            // Entries are added by reference, so this is the same object as downloadVideos.get(0).
            titleView.setText(this.videoData.videos.get(0).title);
            BaseVideoList.VideoEntry video = this.videoData.videos.get(0);
            String thumbnailUrl;
            if (this.isDailymotionVideo(video)) {
                String prefix = this.getResources().getString(R.string.dailymotion_url) + "/";
                // Inserts "thumbnail" after the prefix, reusing the prefix's final slash. With
                // prefix "ab/" (length 3), page "ab/video/x" becomes "ab/thumbnail/video/x".
                thumbnailUrl = video.page.substring(0, prefix.length()) + "thumbnail" + video.page.substring(prefix.length() - 1, video.page.length());
            } else {
                thumbnailUrl = video.link;
            }
            ((h_2) b.e.a.b_2.b(this).t.c(this).l(thumbnailUrl).h(R.drawable.main_logo)).w((ImageView)this.findViewCached(R.id.foundVideoThumbnail));
        } else {
            String message = this.getResources().getString(R.string.no_video_found);
            AdHelpersKt.showMessage(this, message);
            this.setResult(0);
            this.finish();
            // The exit animation is set after finish so it applies to this activity leaving.
            this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
        }

        ((ImageView)this.findViewCached(R.id.backIconDownload)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                DownloadActivity.this.setResult(0);
                DownloadActivity.this.finish();
                DownloadActivity.this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ads are shown, the native ad is requested again on every resume.
        if (AdHelpersKt.isAdFree(this)) {
            FrameLayout adHolder = (FrameLayout)this.findViewCached(R.id.downloadNativeAdLayoutHolder);
            adHolder.setVisibility(View.GONE);
        } else {
            FrameLayout adHolder = (FrameLayout)this.findViewCached(R.id.downloadNativeAdLayoutHolder);
            String adUnitId = this.getResources().getString(R.string.native_ad_home);
            AdHelpersKt.showNativeAd(this, adHolder, R.layout.native_ad_layout_exit, adUnitId);
        }
    }

    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A null lookup is stored but reads back as null, so missing ids are searched again on
        // each call.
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
        // The same prefix is rebuilt in onCreate for the thumbnail URL, so the two must stay in
        // step.
        String prefix = this.getResources().getString(R.string.dailymotion_url) + "/";
        String page = video.page;
        return m.r.c.a(page, prefix, true);
    }

    @Override
    public void onBackPressed() {
        this.setResult(0);
        this.finish();
        this.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_in_top);
    }

}

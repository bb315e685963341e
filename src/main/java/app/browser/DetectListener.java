/*
 * Gathers one window's detected video links, deduplicated by link, and keeps a JSON copy in shared
 * preferences under PREFS and KEY. That single key is shared by every window. The detector thread
 * adds videos while the main thread resets them for each page, so the list methods synchronize on
 * this object and post all view changes to the main looper.
 */
package app.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drasavik.downloadvideos.downloads.DownloadActivity;
import com.google.gson.Gson;
import com.video.downloader.mp4player.R;

/**
 * Collects the videos found on one window's page and stores them where AdHelpersKt.getFoundVideos
 * reads them. The window's download button shows once a video is found and opens DownloadActivity.
 */
public class DetectListener implements View.OnClickListener {
    public static final String PREFS = "FoundVideos";
    public static final String KEY = "videos";

    public final Activity activity;
    public final View downloadButton;
    public final VideoResponse found = new VideoResponse();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DetectListener(Activity activity, View downloadButton) {
        this.activity = activity;
        this.downloadButton = downloadButton;
        downloadButton.setOnClickListener(this);
    }

    /**
     * A new page starts: the last page's videos are dropped and the button hides.
     */
    public synchronized void onPageStarted() {
        // Cleared but not saved; the stored copy keeps the old page's videos until the next found
        // video or a tap.
        found.videos.clear();
        mainHandler.post(() -> downloadButton.setVisibility(View.GONE));
    }

    /**
     * Runs on the detector's thread. A link already listed is left out.
     */
    public synchronized void onVideoFound(BaseVideoList.VideoEntry video) {
        for (BaseVideoList.VideoEntry known : found.videos) {
            if (known.link.equals(video.link)) {
                return;
            }
        }
        found.videos.add(video);
        // Saved on every new video, so the stored copy follows the list.
        save();
        mainHandler.post(() -> downloadButton.setVisibility(View.VISIBLE));
    }

    public synchronized void save() {
        activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY, new Gson().toJson(found)).apply();
    }

    /**
     * The download button: this window's videos become the stored ones, then the pick screen opens.
     */
    @Override
    public void onClick(View view) {
        // Saved again because another window may have written the shared key since.
        save();
        activity.startActivityForResult(new Intent(activity, DownloadActivity.class),
                activity.getResources().getInteger(R.integer.downloadOperationUnique));
    }
}

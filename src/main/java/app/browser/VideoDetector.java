package app.browser;

import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.webkit.MimeTypeMap;
import android.webkit.WebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayDeque;
import java.util.Queue;

public final class VideoDetector {

    public static class DetectTask {
        public String url, title, thumbnail, duration;
        public String page;
    }

    public Queue<DetectTask> tasks = new ArrayDeque<>();
    public Handler handler;

    public DetectListener listener;

    public VideoDetector(DetectListener listener) {
        // detection work runs on its own background looper
        HandlerThread thread = new HandlerThread("Video Detect Thread");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not yet running.
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.listener = listener;
    }

    /**
     * Queues a resource URL that view's page loads; the detector's thread checks it.
     */
    public void detect(WebView view, String url) {
        DetectTask task = new DetectTask();
        task.url = url;
        task.title = view.getTitle();
        task.page = view.getUrl();
        synchronized (tasks) {
            tasks.add(task);
        }
        handler.post(this::drain);
    }

    /**
     * Runs on the detector's thread and empties the queue.
     */
    public void drain() {
        DetectTask task;
        while (true) {
            synchronized (tasks) {
                task = tasks.poll();
            }
            if (task == null) {
                return;
            }
            check(task);
        }
    }

    /**
     * A URL that answers with a video content type becomes a found video of the task's page.
     */
    public void check(DetectTask task) {
        if (!task.url.startsWith("http")) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(task.url).openConnection();
            String contentType = connection.getContentType();
            long length = connection.getContentLengthLong();
            String encoding = connection.getHeaderField("Transfer-Encoding");
            connection.disconnect();
            if (contentType == null || !contentType.startsWith("video/")) {
                return;
            }
            String mime = contentType.split(";")[0].trim();
            BaseVideoList.VideoEntry video = new BaseVideoList.VideoEntry();
            video.link = task.url;
            video.size = length >= 0 ? String.valueOf(length) : null;
            video.type = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (video.type == null) {
                video.type = mime.substring("video/".length());
            }
            video.name = task.title != null ? task.title : "";
            video.page = task.page;
            video.website = task.page != null ? Uri.parse(task.page).getHost() : null;
            video.chunked = "chunked".equalsIgnoreCase(encoding);
            listener.onVideoFound(video);
        } catch (IOException e) {
            // an address that can't be read is taken for no video
        }
    }
}

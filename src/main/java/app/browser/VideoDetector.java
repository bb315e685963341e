package app.browser;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

public final class VideoDetector {

    public static class DetectTask {
        public String url, title, thumbnail, duration;
    }

    public Queue<DetectTask> tasks = new ArrayDeque<>();
    public Handler handler;

    public DetectListener listener;

    public VideoDetector(DetectListener listener) {
        // detection work runs on its own background looper
        HandlerThread ht = new HandlerThread("Video Detect Thread");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not yet running.
        ht.start();
        this.handler = new Handler(ht.getLooper());
        this.listener = listener;
    }
}

/*
 * Calls a runnable on the main looper every delayMillis, 1000 by default. Nothing runs until a
 * caller posts task to handler.
 */
package app.download;

import android.os.Handler;
import android.os.Looper;

public class RepeatingTask {
    public Handler handler;
    public int delayMillis;
    public Runnable task;

    public RepeatingTask(Runnable runnable) {
        this.handler = new Handler(Looper.getMainLooper());
        this.delayMillis = 1000;
        this.task = new Runnable() {
            @Override
            public void run() {
                runnable.run();
                // The delay is read on every run, so a changed delayMillis applies to the next
                // repost.
                handler.postDelayed(this, delayMillis);
            }
        };
    }
}

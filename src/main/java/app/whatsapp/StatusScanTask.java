/*
 * Scans the status folder on a background thread and keeps only .mp4 entries, in sorted order. It
 * then posts two runnables to the activity's handler. The first swaps the shared statuses list's
 * contents for the new results. The second reports mode 0, or mode 1 when the listing is null or
 * empty. Because both go to the same handler in this order, the list is replaced before the result
 * is applied.
 */
package app.whatsapp;

import android.os.Handler;

import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

public final class StatusScanTask implements Runnable {
    public final WhatsappActivity activity;

    public StatusScanTask(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // listFiles returns null when the folder is missing or cannot be listed, and that case is
        // handled like an empty folder.
        File[] files = StatusDirectory.statusDir.listFiles();
        // Filled here, then put in place of the shared list on the main thread, where the grid
        // reads it, so a rescan replaces the list instead of appending to it.
        ArrayList<MediaEntry> found = new ArrayList<>();
        Runnable replace = () -> {
            this.activity.statuses.clear();
            this.activity.statuses.addAll(found);
        };
        if (files == null || files.length == 0) {
            Handler handler = this.activity.handler;
            handler.post(replace);
            handler.post(new ScanResultRunnable(1, this));
            return;
        }
        // File ordering compares path names, so cells appear in path-name order.
        Arrays.sort(files);
        for (File file : files) {
            Intrinsics.checkNotNullExpressionValue(file, "file");
            String name = file.getName();
            String absolutePath = file.getAbsolutePath();
            MediaEntry mediaEntry = new MediaEntry(file, name, absolutePath);
            if (mediaEntry.isVideo) {
                found.add(mediaEntry);
            }
        }
        Handler handler = this.activity.handler;
        handler.post(replace);
        handler.post(new ScanResultRunnable(0, this));
    }
}

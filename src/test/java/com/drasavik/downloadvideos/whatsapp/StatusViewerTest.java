/*
 * Robolectric tests of the WhatsApp status screen, which scans StatusDirectory.statusDir off the
 * main thread and shows the video statuses in a grid. Before each test the folder is emptied and
 * removed, and status() recreates it with files when a test needs them. open() grants read
 * permission or not before building the activity. The tests cover a granted scan with files, a
 * denied permission, and a granted scan with no folder.
 */
package com.drasavik.downloadvideos.whatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.whatsapp.StatusDirectory;

import com.drasavik.downloadvideos.videoplayer.VideoPlayerActivity;
import com.video.downloader.mp4player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class StatusViewerTest {

    @Before
    public void clearStatuses() {
        // listFiles gives null when the folder is missing, so the loop is skipped; files are
        // deleted first because File.delete does not remove a folder that still has entries.
        File[] files = StatusDirectory.statusDir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
        // Leaves no folder at all, which is the state missingFolderToastsAndClosesDialog relies
        // on.
        StatusDirectory.statusDir.delete();
    }

    private static WhatsappActivity open(boolean granted) {
        // Granted on the application before the activity is built, so its permission check during
        // setup sees it; with false nothing is granted and the denied path runs.
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        WhatsappActivity activity = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        // Runs the work the activity posted to the main looper during setup, so toasts and
        // finishing state are in place before the tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static File status(String name) throws IOException {
        // Recreates the folder on each call because the @Before step removed it; every file gets
        // the same four bytes.
        StatusDirectory.statusDir.mkdirs();
        File file = new File(StatusDirectory.statusDir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24});
        }
        return file;
    }

    @Test
    public void grantedScanShowsVideosAndOpensPlayer() throws Exception {
        File first = status("a.mp4");
        status("b.mp4");
        status("c.jpg");
        WhatsappActivity activity = open(true);
        RecyclerView grid = activity.findViewById(R.id.recyclerViewWhatsapp);
        // The scan runs on a worker thread and posts its result to the main looper.
        for (int i = 0; i < 250 && grid.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RecyclerView creates item views only after measure and layout, so a fixed 1080 by 1920
        // pass is run before counting children.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);

        // Three files were written but only the two .mp4 ones appear; the .jpg is left out.
        assertEquals(2, grid.getChildCount());
        assertEquals("a.mp4", ((TextView) grid.getChildAt(0).findViewById(R.id.savedTitle)).getText().toString());
        assertEquals("Video", ((TextView) grid.getChildAt(1).findViewById(R.id.savedSize)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.noStatusFound).getVisibility());
        assertFalse(activity.progressDialog.isShowing());

        // Tapping the first item opens VideoPlayerActivity with a.mp4's path and the "whatsapp"
        // origin, the same origin VideoPlayerTest uses for saving.
        grid.getChildAt(0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(first.getAbsolutePath(), intent.getStringExtra("path"));
        assertEquals("whatsapp", intent.getStringExtra("activity"));
    }

    @Test
    public void deniedPermissionLeavesWithToast() {
        // Without the permission, the activity shows a toast and finishes.
        WhatsappActivity activity = open(false);
        assertEquals("Storage permission denied", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingFolderToastsAndClosesDialog() {
        WhatsappActivity activity = open(true);
        assertEquals("Cant find WhatsApp Dir", ShadowToast.getTextOfLatestToast());
        // With permission but no folder, the latest dialog is the activity's own progress dialog,
        // now dismissed, and the activity stays open.
        assertSame(activity.progressDialog, ShadowDialog.getLatestDialog());
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
    }
}

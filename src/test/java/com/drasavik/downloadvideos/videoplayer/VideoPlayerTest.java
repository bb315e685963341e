/*
 * Robolectric tests of the video player activity. play() writes a three-byte file into the cache
 * directory and builds the activity with an intent naming that file, its name as the title, and an
 * origin. The tests then click the volume and download buttons and check the icon, the copy in
 * DownloadManager's download directory, the latest toast and the list CompletedStore loads. Saving
 * is exercised with the "whatsapp" origin.
 */
package com.drasavik.downloadvideos.videoplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import app.storage.CompletedStore;

import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.video.downloader.mp4player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

    /**
     * Overwrites cache/status.mp4 with the bytes {4, 5, 6} on each call; the extras travel in the
     * launch intent, so they are present when the activity is created.
     */
    private static VideoPlayerActivity play(String origin) throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "status.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{4, 5, 6});
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("path", file.getAbsolutePath())
                .putExtra("Video_tittle", file.getName())
                .putExtra("activity", origin);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /**
     * Gives the resource id that Robolectric recorded when the shown drawable was created, so
     * icons compare as R.drawable ids.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void muteTogglesIcon() throws IOException {
        VideoPlayerActivity activity = play("saved");
        ImageView volume = activity.findViewById(R.id.VideoVolume);
        // The first click shows the mute icon and the second click the unmute icon.
        volume.performClick();
        assertEquals(R.drawable.ic_mute_videoplayer, icon(volume));
        volume.performClick();
        assertEquals(R.drawable.ic_unmute_videoplayer, icon(volume));
    }

    @Test
    public void statusSaveCopiesOnceThenRefuses() throws IOException {
        VideoPlayerActivity activity = play("whatsapp");
        activity.findViewById(R.id.downloadButton).performClick();
        // The copy is named after the title plus ".mp4", so "status.mp4" becomes "status.mp4.mp4",
        // and its bytes must equal the source's {4, 5, 6}.
        File copy = new File(DownloadManager.getDownloadDirectory(), "status.mp4.mp4");
        assertArrayEquals(new byte[]{4, 5, 6}, Files.readAllBytes(copy.toPath()));
        assertEquals("Downloaded Successfully", ShadowToast.getTextOfLatestToast());

        // A second click finds the earlier copy: it toasts already_downloaded, and CompletedStore
        // still holds only one item.
        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals(activity.getString(R.string.already_downloaded), ShadowToast.getTextOfLatestToast());
        assertEquals(1, CompletedStore.load(activity).items.size());
    }

    @Test
    public void statusSaveOfAFileThatWentReportsFailure() throws IOException {
        VideoPlayerActivity activity = play("whatsapp");
        // The source is deleted after the activity was built but before the click, so the copy
        // fails, a failure toast is shown and nothing is recorded.
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "status.mp4").delete());
        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals("Download Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(CompletedStore.load(activity).items.isEmpty());
    }
}

/*
 * Robolectric tests that drive the Saved and Favorites pages of MainActivity against real files in
 * the download directory. Setup writes two small video files, starts the activity and records
 * three completed downloads, one of which has no file. Helpers select a bottom tab, run the main
 * looper so the fragment is attached, and lay the list out at a fixed size so rows exist. They
 * then find visible video rows by title and press their buttons, and accept a prompt through the
 * latest shown dialog. The tests check list contents, file deletion, favorite toggling, the player
 * intent, and how a reused row resets its views.
 */
package app.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.download.VideoItem;
import app.storage.CompletedStore;

import com.drasavik.downloadvideos.downloads.DownloadManager;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.videoplayer.VideoPlayerActivity;
import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SavedFavoritesTest {
    private MainActivity activity;
    /**
     * Kept so tests can check after a delete whether each file is still on disk.
     */
    private File a;
    private File b;

    @Before
    public void saveTwoOfThree() throws IOException {
        // The files are written into the same directory the app reads saved videos from, before
        // the activity is built.
        File dir = new File(DownloadManager.getDownloadDirectory());
        a = write(new File(dir, "a.mp4"));
        b = write(new File(dir, "b.mp4"));
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CompletedStore store = new CompletedStore();
        // c.mp4 is recorded but never written. Entries come back newest first, so the store holds
        // a, b, c, and the Saved page is expected to drop c from both the list and the store,
        // leaving a, b.
        store.add(activity, "c.mp4", "http://h/c");
        store.add(activity, "b.mp4", "http://h/b");
        store.add(activity, "a.mp4", "http://h/a");
    }

    /**
     * Three bytes make the file non-empty, so a shown size for it is not blank; tests later expect
     * a blank size only once a file is gone.
     */
    private static File write(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        return file;
    }

    private static void idle() {
        // In Robolectric's paused looper mode, tab selection, clicks and posted refreshes only run
        // once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Position 2 is the Saved page and 3 is Favorites, found by fragment tag. The fragment must
     * already be added, or requireView fails on a null page.
     */
    private RecyclerView openTab(int position, String tag) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(position).select();
        // Lets the fragment transaction from the tab selection commit before the fragment is
        // looked up.
        idle();
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return page.requireView().findViewById(R.id.downloadsRecyclerview);
    }

    /** Lays the list out and returns the titles of its shown video rows (ad rows hide theirs). */
    private static List<String> titles(RecyclerView list) {
        // With no exact measure and layout, the RecyclerView has no children. A 4000-pixel height
        // is enough to bind every row of these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Only rows whose mainSavedItem is visible count, so ad rows never reach the title
            // list.
            if (row.findViewById(R.id.mainSavedItem).getVisibility() == View.VISIBLE) {
                titles.add(((TextView) row.findViewById(R.id.savedTitle)).getText().toString());
            }
        }
        return titles;
    }

    /**
     * Searches only children already laid out, so callers run titles(list) first; that is why each
     * test calls it before a click.
     */
    private static void click(RecyclerView list, String title, int button) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.mainSavedItem).getVisibility() == View.VISIBLE
                    && title.equals(((TextView) row.findViewById(R.id.savedTitle)).getText().toString())) {
                row.findViewById(button).performClick();
                idle();
                return;
            }
        }
        // Fails the test when no visible row carries that title.
        throw new AssertionError("no row " + title);
    }

    private static void confirm() {
        // Presses yes on whichever dialog was shown last, so it must follow the click that opened
        // the prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        idle();
    }

    @Test
    public void savedListsExistingFilesAndDropsMissingOne() {
        RecyclerView list = openTab(2, "SavedFragment");
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), titles(list));
        List<String> stored = new ArrayList<>();
        // The store is reloaded from disk to show that the missing c.mp4 was also removed from the
        // persisted list, not only hidden.
        for (VideoItem item : CompletedStore.load(activity).items) {
            stored.add(item.name);
        }
        assertEquals(Arrays.asList("a.mp4", "b.mp4"), stored);
    }

    @Test
    public void deleteOneRemovesFileAndRow() {
        RecyclerView list = openTab(2, "SavedFragment");
        titles(list);
        click(list, "a.mp4", R.id.deleteSavedVideo);
        // Deleting from Saved asks first; only after yes is the file gone and the row removed.
        confirm();
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.mp4"), titles(list));
    }

    @Test
    public void favouriteOnShowsOnFavoritesAndOffRemovesIt() {
        RecyclerView saved = openTab(2, "SavedFragment");
        titles(saved);
        click(saved, "b.mp4", R.id.favoriteSavedVideo);
        assertEquals(Arrays.asList("b.mp4"), titles(openTab(3, "FavoriteFragment")));

        saved = openTab(2, "SavedFragment");
        titles(saved);
        // A second press on the same favorite button turns it off, leaving Favorites empty.
        click(saved, "b.mp4", R.id.favoriteSavedVideo);
        assertEquals(new ArrayList<String>(), titles(openTab(3, "FavoriteFragment")));

        // The Favorites page's own remove asks first, then drops it.
        saved = openTab(2, "SavedFragment");
        titles(saved);
        click(saved, "a.mp4", R.id.favoriteSavedVideo);
        RecyclerView favorites = openTab(3, "FavoriteFragment");
        titles(favorites);
        click(favorites, "a.mp4", R.id.deleteSavedVideo);
        confirm();
        assertEquals(new ArrayList<String>(), titles(favorites));
        // Removing from Favorites drops the entry from that list but leaves the video file on
        // disk.
        assertTrue(a.exists());
    }

    @Test
    public void deleteSelectedRemovesOnlySelected() throws InterruptedException {
        RecyclerView list = openTab(2, "SavedFragment");
        titles(list);
        // Selects only a.mp4; the moreDownload3 press below then deletes the selection after the
        // prompt.
        click(list, "a.mp4", R.id.selectSavedButton);
        activity.getSupportFragmentManager().findFragmentByTag("SavedFragment").requireView()
                .findViewById(R.id.moreDownload3).performClick();
        confirm();
        // The files go on an IO coroutine, which posts the refresh back to the main looper.
        for (int i = 0; i < 250 && titles(list).size() != 1; i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(a.exists());
        assertTrue(b.exists());
        assertEquals(Arrays.asList("b.mp4"), titles(list));
    }

    @Test
    public void playOpensPlayerWithPath() {
        RecyclerView list = openTab(2, "SavedFragment");
        titles(list);
        click(list, "b.mp4", R.id.playSavedVideo);
        // The play button starts an activity rather than playing in place; Robolectric records the
        // intent instead of launching it.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(b.getAbsolutePath(), intent.getStringExtra("path"));
        assertEquals("saved", intent.getStringExtra("activity"));
    }

    private View page(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** A new row of list's adapter, bound in turn at each position, as a list reuses a row. */
    @SuppressWarnings("unchecked")
    private static View reuse(RecyclerView list, int... positions) {
        // Creates one holder of view type 0 and binds it to each position in order, as a
        // RecyclerView does when it recycles a row. The returned view shows the last position
        // bound, with anything the earlier bind left that the later one did not reset.
        RecyclerView.ViewHolder row = list.getAdapter().onCreateViewHolder(list, 0);
        for (int position : positions) {
            list.getAdapter().onBindViewHolder(row, position);
        }
        return row.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void reusedRowsShowTheirOwnItemOnly() throws IOException {
        // Writing c.mp4 now adds it to the Saved list on top of a and b. It comes after the ad
        // slot in the grid.
        File c = write(new File(a.getParentFile(), "c.mp4"));
        RecyclerView saved = openTab(2, "SavedFragment");
        titles(saved);
        click(saved, "a.mp4", R.id.favoriteSavedVideo);
        titles(saved);
        click(saved, "b.mp4", R.id.favoriteSavedVideo);
        // The Saved grid is [a, b, ad, c]; c's file goes while it shows, and a's row is reused for c.
        assertTrue(c.delete());
        // Binds position 0 (a) and then 3 (c). Since c's file was deleted, the size must come back
        // blank rather than keep a's size.
        View cell = reuse(page("SavedFragment").findViewById(R.id.downloadsRecyclerviewGrid), 0, 3);
        assertEquals("c.mp4", text(cell, R.id.savedTitle));
        assertEquals("", text(cell, R.id.savedSize));

        // The Favorites grid is [a, b, ad]: a row that showed the ad shows a's card.
        RecyclerView favorites = openTab(3, "FavoriteFragment");
        // Binds position 2 (the ad) and then 0 (a). The video card must be visible again and the
        // ad frame hidden.
        cell = reuse(page("FavoriteFragment").findViewById(R.id.downloadsRecyclerviewGrid), 2, 0);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.mainSavedItemGrid).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.adSavedItemGrid).getVisibility());

        // The list is [a, ad, b]; alone, the ad fills the large frame, which a's row drops.
        SavedListAdapter list = (SavedListAdapter) favorites.getAdapter();
        // The adapter's list is swapped by hand so that position 0 briefly holds only the ad entry
        // at index 1, then restored. One holder is bound to each state in turn.
        ArrayList<VideoItem> shown = list.savedVideos;
        list.savedVideos = new ArrayList<>(shown.subList(1, 2));
        RecyclerView.ViewHolder row = list.onCreateViewHolder(favorites, 0);
        list.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.adSavedItemLarge).getVisibility());
        list.savedVideos = shown;
        list.onBindViewHolder(row, 0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.adSavedItemLarge).getVisibility());

        // The last one's file goes while Favorites shows it; the first one's row is reused for it.
        String last = shown.get(2).name;
        assertTrue(new File(a.getParentFile(), last).delete());
        // Binds position 0 and then 2 on the linear Favorites list. The last item's file was just
        // deleted, so its size must be blank, not carried over from the first row.
        cell = reuse(favorites, 0, 2);
        assertEquals(last, text(cell, R.id.savedTitle));
        assertEquals("", text(cell, R.id.savedSize));
    }
}

/*
 * Moves ad-block filters between the AdBlockManager's memory and storage. The filter list lives in
 * a Room database named "adblockfilters", and its last-modified value lives in the "settings"
 * preferences. Both methods create the database on first use and store it on the manager, so later
 * calls reuse it. Room rejects queries on the main thread unless the builder allows them, and
 * these builders do not, so both methods must run on a background thread.
 */
package app.browser;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import app.browser.adblock.AdBlockFilterList;
import app.browser.adblock.AdBlockManager;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.browser.adblock.AdBlockDatabase;

public class AdBlockFilterLoader implements AdBlockManager.AdBlockLoadListener {
    public final BrowserManager browser;

    public AdBlockFilterLoader(BrowserManager browserManager) {
        this.browser = browserManager;
    }

    // Replaces the stored filters with the ones in memory and saves their last-modified value.
    @Override
    public void saveFilters() {
        BrowserManager browserManager = this.browser;
        AdBlockManager adBlockManager = browserManager.adBlockManager;
        // This method gets its context through requireContext(), while loadFilters() uses
        // getContext().
        Context context = browserManager.requireContext();
        if (adBlockManager.database == null) {
            adBlockManager.database = Room.databaseBuilder(context, AdBlockDatabase.class, "adblockfilters").build();
        }
        AdBlockFilterList dao = adBlockManager.database.getAdFilterDao();
        // Deleting all rows before inserting leaves storage holding exactly the in-memory list,
        // with no old rows left behind.
        dao.deleteAll();
        dao.insertAll(adBlockManager.filterData.filters);
        // apply() writes the preferences in the background and does not report failure.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString(context.getString(R.string.easyListLastModified), adBlockManager.filterData.lastModified).apply();
    }

    // Reads the stored filters and their last-modified value into memory.
    public void loadFilters() {
        BrowserManager browserManager = this.browser;
        AdBlockManager adBlockManager = browserManager.adBlockManager;
        Context context = browserManager.getContext();
        if (adBlockManager.database == null) {
            adBlockManager.database = Room.databaseBuilder(context, AdBlockDatabase.class, "adblockfilters").build();
        }
        AdBlockFilterList dao = adBlockManager.database.getAdFilterDao();
        // The time taken to read the filters is printed to standard output.
        long startTime = System.currentTimeMillis();
        adBlockManager.filterData.filters = dao.getAll();
        System.out.println("data.filters -> "+(System.currentTimeMillis() - startTime)+ " ms");
        SharedPreferences prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
        // When no value has been saved yet, lastModified becomes an empty string.
        adBlockManager.filterData.lastModified = prefs.getString(context.getString(R.string.easyListLastModified), "");
    }
}

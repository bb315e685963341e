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
        BrowserManager BrowserManager1 = this.browser;
        AdBlockManager AdBlockManager1 = BrowserManager1.adBlockManager;
        Context context = BrowserManager1.requireContext();
        // The database is opened on first use and kept on the manager for later saves and loads.
        if (AdBlockManager1.database == null) {
            AdBlockManager1.database = Room.databaseBuilder(context, AdBlockDatabase.class, "adblockfilters").build();
        }
        AdBlockFilterList AdBlockFilterList1 = AdBlockManager1.database.getAdFilterDao();
        // Deleting before inserting makes the stored table match the in-memory list exactly, with
        // nothing left over from earlier saves.
        AdBlockFilterList1.deleteAll();
        AdBlockFilterList1.insertAll(AdBlockManager1.filterData.filters);
        // apply writes in the background. The last-modified value is written only after the
        // filters have been replaced.
        context.getSharedPreferences("settings", 0).edit().putString(context.getString(R.string.easyListLastModified), AdBlockManager1.filterData.lastModified).apply();
    }

    // Reads the stored filters and their last-modified value into memory.
    public void loadFilters() {
        BrowserManager browserManager1 = this.browser;
        AdBlockManager adBlockManager1 = browserManager1.adBlockManager;
        Context context = browserManager1.getContext();
        // This path also opens the database on first use, so loading works even before any save
        // has run.
        if (adBlockManager1.database == null) {
            adBlockManager1.database = Room.databaseBuilder(context, AdBlockDatabase.class, "adblockfilters").build();
        }
        AdBlockFilterList filters1 = adBlockManager1.database.getAdFilterDao();
        long startTime = System.currentTimeMillis();
        // Replaces the in-memory list with everything stored. The elapsed time is printed for
        // diagnostics.
        adBlockManager1.filterData.filters = filters1.getAll();
        System.out.println("data.filters -> "+(System.currentTimeMillis() - startTime)+ " ms");
        SharedPreferences prefs = context.getSharedPreferences("settings", 0);
        // Until a save has stored a value, the fallback "" is used.
        adBlockManager1.filterData.lastModified = prefs.getString(context.getString(R.string.easyListLastModified), "");
    }
}

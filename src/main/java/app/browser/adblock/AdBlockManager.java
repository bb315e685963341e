/*
 * Refreshes the ad-block filters from a remote list on a worker thread and answers block checks
 * from WebView threads against the same in-memory list. update first restores the stored filters
 * through the listener, then fetches, parses and stores a new list. isBlocked scans whichever list
 * is current.
 */
package app.browser.adblock;

import com.drasavik.downloadvideos.browser.adblock.AdBlockDatabase;
import com.drasavik.downloadvideos.browser.adblock.AdFilter;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the ad-block filters in memory, keeps them stored through its AdBlockLoadListener and
 * tells whether a request is to be blocked.
 */
public class AdBlockManager {
    // Opened by the AdBlockLoadListener on first use.
    public AdBlockDatabase database;
    public final FilterData filterData = new FilterData();

    public static class FilterData {
        // Replaced as a whole, never changed in place, as WebView threads read it meanwhile.
        public volatile List<AdFilter> filters = new ArrayList<>();
        // The filter list's Last-Modified value; "" before any list was fetched.
        public volatile String lastModified = "";
    }

    /** Stores and restores filterData. Both run off the main thread, which Room requires. */
    public interface AdBlockLoadListener {
        void saveFilters();

        void loadFilters();
    }

    /**
     * Loads the stored filters, then fetches the filter list at address unless it is unchanged
     * since the stored Last-Modified value, and saves the new filters. Blocks: call it off the
     * main thread. Failures are printed; the filters loaded so far stay in use.
     */
    public void update(String address, AdBlockLoadListener listener) {
        try {
            listener.loadFilters();
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // When a Last-Modified value is stored, the server may answer 304, which the check
            // below treats as no change.
            if (!filterData.lastModified.isEmpty()) {
                connection.setRequestProperty("If-Modified-Since", filterData.lastModified);
            }
            // Any answer other than 200, 304 included, keeps the filters loaded from storage.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return;
            }
            List<AdFilter> filters = new ArrayList<>();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    AdFilter filter = AdFilter.parse(line);
                    // Lines that AdFilter.parse turns down come back as null and are skipped.
                    if (filter != null) {
                        filters.add(filter);
                    }
                }
            }
            String lastModified = connection.getHeaderField("Last-Modified");
            // The new list is built completely and then assigned at once, so readers see the old
            // list or the new one, never a half-filled one.
            filterData.filters = filters;
            // A server that sends no Last-Modified leaves the value empty, so the next update
            // fetches without a condition.
            filterData.lastModified = lastModified == null ? "" : lastModified;
            listener.saveFilters();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A request is blocked when a rule matches it and no exception rule does. */
    public boolean isBlocked(String url, String pageHost) {
        boolean blocked = false;
        // The field is read once for the whole loop. Example: when a block rule and an exception
        // rule both match, the result is false; when only the block rule matches, it is true.
        for (AdFilter filter : filterData.filters) {
            if (filter.matches(url, pageHost)) {
                if (filter.isException) {
                    return false;
                }
                blocked = true;
            }
        }
        return blocked;
    }
}

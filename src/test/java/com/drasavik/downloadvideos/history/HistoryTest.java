/*
 * Robolectric tests for HistoryActivityNew, seeding rows straight into the visited_pages table
 * through HistoryDbHelper before the screen is launched. Because the pages load off the main
 * thread, a helper runs the main looper and relays out the list until enough rows appear. The
 * tests check that clear-all empties the table only after a yes, that rows are listed by time
 * newest first, and that a delete removes one row with a toast. They also check that tapping a row
 * finishes with its link as the result, and that MainActivity loads that link when the result is
 * delivered.
 */
package com.drasavik.downloadvideos.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.HistoryDbHelper;

import com.drasavik.downloadvideos.main.MainActivity;
import com.video.downloader.mp4player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    private static void visit(HistoryDbHelper db, String title, String time) {
        ContentValues row = new ContentValues();
        row.put("title", title);
        row.put("link", "https://" + title + ".example/");
        row.put("time", time);
        db.database.insert("visited_pages", null, row);
    }

    private static String title(RecyclerView list, int position) {
        // Reads a laid-out child by index, which matches the adapter position only while the list
        // is unscrolled and all rows fit.
        return ((TextView) list.getChildAt(position).findViewById(R.id.visitedPageTitle)).getText().toString();
    }

    /** The pages load on a worker thread and reach the list through the main looper. */
    private static RecyclerView shown(HistoryActivityNew history, int rows) {
        RecyclerView list = history.findViewById(R.id.historyRecyclerViewNew);
        // Gives the asynchronous load a 5-second deadline. Each pass idles the main looper and
        // remeasures, because rows only become children after layout.
        long end = SystemClock.uptimeMillis() + 5000;
        while (list.getChildCount() < rows && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // A measure spec of 0 is UNSPECIFIED in both directions, so the list sizes to its
            // content before the fixed 1000 by 2000 layout.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
        }
        return list;
    }

    @Test
    public void clearAllAsksFirst() {
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        visit(db, "only", "1");
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        shown(history, 1);
        history.findViewById(R.id.clearAllHistory).performClick();
        // Pressing no must leave the single row in the table.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogNoButton).performClick();
        assertEquals(1, DatabaseUtils.queryNumEntries(db.database, "visited_pages"));
        history.findViewById(R.id.clearAllHistory).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.database, "visited_pages"));
        // The adapter is also emptied, not only the database table.
        assertEquals(0, history.historyAdaptor.getItemCount());
    }

    @Test
    public void listsNewestFirstDeletesAndOpensInMain() {
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        visit(db, "first", "1");
        visit(db, "second", "2");
        visit(db, "third", "3");
        HistoryActivityNew history = Robolectric.buildActivity(HistoryActivityNew.class).setup().get();
        RecyclerView list = shown(history, 3);
        assertEquals("third", title(list, 0));
        assertEquals("second", title(list, 1));
        assertEquals("first", title(list, 2));

        // Row 0 is "third" (time "3"). Deleting it leaves two rows in the table and shows the
        // item_deleted toast.
        list.getChildAt(0).findViewById(R.id.visitedPageDelete).performClick();
        assertEquals(history.getString(R.string.item_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(2, DatabaseUtils.queryNumEntries(db.database, "visited_pages"));
        // The refresh is posted to the main looper, so it is idled and the list laid out again
        // before row 0 is read as "second".
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("second", title(list, 0));

        // The active network is given a Wi-Fi transport before the row is tapped; with it, the tap
        // finishes the screen with RESULT_OK.
        ConnectivityManager cm = (ConnectivityManager) history.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        list.getChildAt(0).performClick();
        assertTrue(history.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(history).getResultCode());
        Intent result = shadowOf(history).getResultIntent();
        // The link travels in an extra whose key is the historyUrl string resource, not a fixed
        // literal.
        assertEquals("https://second.example/", result.getStringExtra(history.getString(R.string.historyUrl)));

        // Set before MainActivity is built so its first browser window fetches the filter list
        // from an unreachable local port instead of the network.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", 0).edit().putString("easyListUrl", "http://127.0.0.1:1/").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starts history for a result with the historyOpenUnique request code, then hands the
        // captured result straight back, standing in for the user's tap.
        main.startActivityForResult(new Intent(main, HistoryActivityNew.class), main.getResources().getInteger(R.integer.historyOpenUnique));
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivity(), Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
        // The link must be loaded in the newest browser window, the last one in the manager's
        // list.
        assertEquals("https://second.example/", shadowOf(main.browserWindowManager.windows.get(main.browserWindowManager.windows.size() - 1).webView).getLastLoadedUrl());
    }
}

/*
 * Robolectric tests that drive the settings screens through their views and check what lands in
 * the "DefaultBrowser" shared preferences, the visited_pages history table, toasts, dialogs and
 * started activities. Each test seeds state first and builds the activity with setup(), so its
 * creation code reads that state. It then clicks views and asserts on stored values, not only on
 * the screen. Two settings classes, SettingsActivityDummy and SettingActivity, are checked against
 * the same preferences, and the privacy test swaps the active network's capabilities between
 * clicks to cover both the offline and the online path.
 */
package com.drasavik.downloadvideos.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.history.HistoryDbHelper;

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
public class SettingsTest {

    /**
     * Fetches the "DefaultBrowser" file afresh on every call, so each assert reads whatever the
     * activities under test have written into it by then.
     */
    private static SharedPreferences browserPrefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE);
    }

    @Test
    public void wifiSwitchAndHomePageKeepEachOther() {
        // Seeded before the activity is built, so the home page shown in text5 must come from the
        // stored value.
        browserPrefs().edit().putString("default_Tittle", "https://home.example").apply();
        SettingsActivityDummy settings = Robolectric.buildActivity(SettingsActivityDummy.class).setup().get();
        assertEquals("https://home.example", ((TextView) settings.findViewById(R.id.text5)).getText().toString());
        // The Wi-Fi switch and the home page share one preferences file; the next two asserts
        // check that turning the switch on stores true and leaves default_Tittle as it was.
        settings.findViewById(R.id.switchDownloadWifi).performClick();
        // The default of false means a missing key fails this check, so only a stored true passes.
        assertTrue(browserPrefs().getBoolean("downloadWithWifi", false));
        assertEquals("https://home.example", browserPrefs().getString("default_Tittle", null));

        // Built after the switch was turned on, so downloadWithWifi is already true when this
        // second class reads the file, and a later assert in this test checks that it was not
        // reset.
        SettingActivity second = Robolectric.buildActivity(SettingActivity.class).setup().get();
        second.findViewById(R.id.constraintHomePage).performClick();
        // The home-page row opens a dialog, and getLatestDialog returns the one shown most
        // recently, which is that dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.defaultBrowserTittle)).setText("");
        dialog.findViewById(R.id.setDefaultBrowser).performClick();
        // An empty address is refused with this toast, and the next line shows that the stored
        // home page is unchanged.
        assertEquals("Enter Proper Address to Set Default Browser", ShadowToast.getTextOfLatestToast());
        assertEquals("https://home.example", browserPrefs().getString("default_Tittle", null));

        // The row is clicked again and the dialog fetched again, so the valid address goes into
        // the dialog shown by this click.
        second.findViewById(R.id.constraintHomePage).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.defaultBrowserTittle)).setText("https://other.example");
        dialog.findViewById(R.id.setDefaultBrowser).performClick();
        assertEquals("https://other.example", browserPrefs().getString("default_Tittle", null));
        // The new address is shown in defaultHomeBrowser without rebuilding the activity.
        assertEquals("https://other.example", ((TextView) second.findViewById(R.id.defaultHomeBrowser)).getText().toString());
        assertTrue(browserPrefs().getBoolean("downloadWithWifi", false));

        // changeNetwork turns the setting off again; the default of true below means only a stored
        // false passes, and the home page written above must survive this write.
        second.findViewById(R.id.changeNetwork).performClick();
        assertFalse(browserPrefs().getBoolean("downloadWithWifi", true));
        assertEquals("https://other.example", browserPrefs().getString("default_Tittle", null));
    }

    @Test
    public void clearHistoryAsksFirst() {
        // Writes one row straight into visited_pages through the helper's database, filling the
        // title, link and time columns, so there is history to clear.
        HistoryDbHelper db = new HistoryDbHelper(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        row.put("title", "Page");
        row.put("link", "https://page.example");
        row.put("time", "1");
        db.database.insert("visited_pages", null, row);
        SettingsActivityDummy settings = Robolectric.buildActivity(SettingsActivityDummy.class).setup().get();

        // Clicking text7 only opens a confirmation dialog; answering No must close it and leave
        // the row count at 1.
        settings.findViewById(R.id.text7).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialogNoButton).performClick();
        assertFalse(confirm.isShowing());
        assertEquals(1, DatabaseUtils.queryNumEntries(db.database, "visited_pages"));

        // Answering Yes deletes the history: the count read through the test's own handle drops
        // from 1 to 0, so the activity and the test use the same table.
        settings.findViewById(R.id.text7).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogYesButton).performClick();
        assertEquals(0, DatabaseUtils.queryNumEntries(db.database, "visited_pages"));
        assertEquals(settings.getString(R.string.historyClearedSuccessfully), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyPolicyOpensOnlineAndLoadsItsPage() {
        SettingsActivityDummy settings = Robolectric.buildActivity(SettingsActivityDummy.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) settings.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A freshly made capabilities object has no transport, so with it set on the active
        // network the click on text12 must only toast no_network_found.
        NetworkCapabilities offline = ShadowNetworkCapabilities.newInstance();
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), offline);
        settings.findViewById(R.id.text12).performClick();
        assertEquals(settings.getString(R.string.no_network_found), ShadowToast.getTextOfLatestToast());

        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        // Adding TRANSPORT_WIFI to a second object makes the same network count as connected, and
        // the click then starts PrivacyPolicy.
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        settings.findViewById(R.id.text12).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyPolicy.class.getName(), next.getComponent().getClassName());

        // Built from the captured intent, so anything the settings screen put in it reaches
        // PrivacyPolicy.
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, next).setup().get();
        WebView webView = policy.findViewById(R.id.webview);
        assertEquals("https://privacy.example/home", shadowOf(webView).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the progress dialog is still up here and the
        // page-start callback has to be called by hand; the dialog must be dismissed from that
        // callback.
        assertTrue(policy.progressDialog.isShowing());
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "https://privacy.example/home", null);
        assertFalse(policy.progressDialog.isShowing());
        policy.findViewById(R.id.backPrivacy).performClick();
        // Runs the work the back click posted to the main looper before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(policy.isFinishing());
    }
}

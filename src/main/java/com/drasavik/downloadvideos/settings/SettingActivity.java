/*
 * Settings screen that reads and writes two values in the "DefaultBrowser" preferences and opens a
 * dialog for each setting. onCreate loads the home page and the Wi-Fi flag, draws them, fills the
 * language spinner and points all eight clickable views at this activity's onClick. onClick
 * compares the clicked view against the cached views in a fixed order. Back finishes the activity,
 * and the home-page row and the help entry open plain Dialogs. The three clear entries open
 * RatingDialog confirmations, the network switch flips and stores the Wi-Fi flag, and the ads
 * button opens the purchase screen.
 */
package com.drasavik.downloadvideos.settings;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.actions.AdHelpersKt;
import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import app.dialog2.CancelClickListener;
import app.dialog2.DismissClickListener;
import app.dialog2.SaveHomePageListener;
import app.dialog2.SettingActivityDialogCallback;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.downloads.DownloadManager;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Id-to-view map shared by all findCachedViewById calls and created on first use.
     */
    public HashMap viewCache;
    /**
     * Mirrors the stored "downloadWithWifi" value: loaded in onCreate, then flipped and written
     * back on each switch click.
     */
    public boolean downloadWithWifi;
    /**
     * Empty until onCreate reads the stored home page.
     */
    public String defaultHomePage;
    /**
     * Holds the latest confirmation dialog; each clear action replaces it.
     */
    public RatingDialog customDialog;

    public SettingActivity() {
        this.defaultHomePage = "";
    }

    /**
     * Same lookup as getIntegerById, reached from a static context with an explicit activity.
     */
    public static final int getIntegerResource(SettingActivity activity, int resourceId) {
        return activity.getResources().getInteger(resourceId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_setting);
        // The home page and the Wi-Fi flag live in the private "DefaultBrowser" preferences file.
        // The keys "default_Tittle" and "downloadWithWifi" must stay spelled as
        // stored, or saved values are no longer found.
        SharedPreferences sharedPreferences = this.getSharedPreferences("DefaultBrowser", MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(\"De…ltBrowser\", MODE_PRIVATE)");
        // Falls back to the google_url string when no home page has been saved.
        this.defaultHomePage = String.valueOf(sharedPreferences.getString("default_Tittle", getStringResource(R.string.google_url)));
        // Defaults to false when the flag was never saved, which selects the inactive icon below.
        this.downloadWithWifi = sharedPreferences.getBoolean("downloadWithWifi", false);
        TextView text = (TextView) this.findCachedViewById(R.id.defaultHomeBrowser);
        Intrinsics.checkNotNullExpressionValue(text, "defaultHomeBrowser");
        text.setText(this.defaultHomePage);

        // The icon shows the stored flag; onClick swaps it the same way after each toggle.
        if (this.downloadWithWifi) {
            ((ImageView) this.findCachedViewById(R.id.changeNetwork)).setImageResource(R.drawable.ic_active_wifi_switch);
        } else {
            ((ImageView) this.findCachedViewById(R.id.changeNetwork)).setImageResource(R.drawable.ic_inactive_wifi_switch);
        }

        View adsBtn = this.findCachedViewById(R.id.ads_btn);
        Intrinsics.checkNotNullExpressionValue(adsBtn, "ads_btn");
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(adsBtn, "view");
        // The shake animation starts once, when the screen is created.
        adsBtn.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));

        // The spinner lists the languages string array using the support dropdown item layout.
        ArrayAdapter languageAdapter = new ArrayAdapter(this.getApplicationContext(), R.layout.support_simple_spinner_dropdown_item, this.getResources().getStringArray(R.array.languages));
        Spinner spinner = (Spinner) this.findCachedViewById(R.id.SpinnerLanguageOption);
        Intrinsics.checkNotNullExpressionValue(spinner, "SpinnerLanguageOption");
        spinner.setAdapter(languageAdapter);

        ((ImageView) this.findCachedViewById(R.id.backSetting)).setOnClickListener(this);
        ((ConstraintLayout) this.findCachedViewById(R.id.constraintHomePage)).setOnClickListener(this);
        ((TextView) this.findCachedViewById(R.id.howToDownload)).setOnClickListener(this);
        ((TextView) this.findCachedViewById(R.id.txtClearCache)).setOnClickListener(this);
        ((TextView) this.findCachedViewById(R.id.txtClearCookies)).setOnClickListener(this);
        ((TextView) this.findCachedViewById(R.id.txtClearBrowserHistory)).setOnClickListener(this);
        ((ImageView) this.findCachedViewById(R.id.changeNetwork)).setOnClickListener(this);
        ((Button) this.findCachedViewById(R.id.ads_btn)).setOnClickListener(this);

        // DownloadManager.getDownloadDirectory() can return null. The folder text view is then left
        // with its layout text.
        String downloadFolder = DownloadManager.getDownloadDirectory();
        if (downloadFolder != null) {
            TextView folderText = (TextView) this.findCachedViewById(R.id.downloadFolderLoc);
            Intrinsics.checkNotNullExpressionValue(folderText, "downloadFolderLoc");
            folderText.setText(downloadFolder);
        }
    }

    @Override
    public void onClick(View view) {
        // Checks run in order and the first match wins; a view that matches none of them does
        // nothing. Each comparison goes through findCachedViewById, so repeated clicks reuse the
        // cached views.
        if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.backSetting))) {
            this.finish();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.constraintHomePage))) {
            TextView defaultHomePage = (TextView) this.findCachedViewById(R.id.defaultHomeBrowser);
            Intrinsics.checkNotNullExpressionValue(defaultHomePage, "defaultHomeBrowser");
            Intrinsics.checkNotNullParameter(defaultHomePage, "browserDefault");
            Intrinsics.checkNotNullParameter(this, "context");
            Dialog browserDialog = new Dialog(this);
            browserDialog.setContentView(R.layout.default_browser_dialog);
            View cancelView = browserDialog.findViewById(R.id.cancel_default);
            Intrinsics.checkNotNullExpressionValue(cancelView, "defaultBrowserDialog.fin\u2026ById(R.id.cancel_default)");
            TextView cancelButton = (TextView) cancelView;
            View titleView = browserDialog.findViewById(R.id.defaultBrowserTittle);
            Intrinsics.checkNotNullExpressionValue(titleView, "defaultBrowserDialog.fin\u2026.id.defaultBrowserTittle)");
            EditText titleInput = (EditText) titleView;
            View saveView = browserDialog.findViewById(R.id.setDefaultBrowser);
            Intrinsics.checkNotNullExpressionValue(saveView, "defaultBrowserDialog.fin\u2026d(R.id.setDefaultBrowser)");
            TextView saveButton = (TextView) saveView;
            // Prefilled with the label's current text, so the dialog opens on the home page now
            // shown instead of rereading preferences.
            titleInput.setText(defaultHomePage.getText().toString());
            Window window = browserDialog.getWindow();
            // Throws if the dialog has no window.
            Intrinsics.checkNotNull(window);
            Intrinsics.checkNotNullExpressionValue(window, "defaultBrowserDialog.window!!");
            // Applies the DialogTheme animations to this dialog's window only.
            window.getAttributes().windowAnimations = R.style.DialogTheme;
            cancelButton.setOnClickListener(new CancelClickListener(browserDialog));
            // The save listener is given the input, this activity, the on-screen label and the
            // dialog; the cancel listener only gets the dialog.
            saveButton.setOnClickListener(new SaveHomePageListener(titleInput, this, defaultHomePage, browserDialog));
            browserDialog.show();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.howToDownload))) {
            Intrinsics.checkNotNullParameter(this, "context");
            Dialog downloadInfoDialog = new Dialog(this);
            downloadInfoDialog.setContentView(R.layout.how_to_dowload);
            Window window = downloadInfoDialog.getWindow();
            Intrinsics.checkNotNull(window);
            Intrinsics.checkNotNullExpressionValue(window, "downloadInfoDialog.window!!");
            window.getAttributes().windowAnimations = R.style.DialogTheme;
            ((TextView) downloadInfoDialog.findViewById(R.id.okButtonHowToDownload)).setOnClickListener(new DismissClickListener(downloadInfoDialog));
            downloadInfoDialog.show();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.txtClearCache))) {
            // The three clear actions differ only in their message resource and operation code
            // (clearCacheOp, clearCookiesOp, clearBrowserHistoryOp). Each is answered by a new
            // SettingActivityDialogCallback on this activity.
            DialogModel dialogModel = new DialogModel(this, new SettingActivityDialogCallback(this), this.getStringResource(R.string.clear_cache_message), R.drawable.ic_delete_dialog_icon, this.getIntegerById(R.integer.clearCacheOp), new ArrayList());
            this.customDialog = new RatingDialog(dialogModel);
            RatingDialog dialog = this.customDialog;
            // customDialog was assigned just above, so this branch is not taken; the same holds
            // for the two cases below.
            if (dialog == null)
                Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            dialog.show();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.txtClearCookies))) {
            DialogModel dialogModel = new DialogModel(this, new SettingActivityDialogCallback(this), this.getStringResource(R.string.clear_browser_cookies_message), R.drawable.ic_delete_dialog_icon, this.getIntegerById(R.integer.clearCookiesOp), new ArrayList());
            this.customDialog = new RatingDialog(dialogModel);
            RatingDialog dialog = this.customDialog;
            if (dialog == null)
                Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            dialog.show();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.txtClearBrowserHistory))) {
            DialogModel dialogModel = new DialogModel(this, new SettingActivityDialogCallback(this), this.getStringResource(R.string.clear_history_message), R.drawable.ic_delete_dialog_icon, this.getIntegerById(R.integer.clearBrowserHistoryOp), new ArrayList());
            this.customDialog = new RatingDialog(dialogModel);
            RatingDialog dialog = this.customDialog;
            if (dialog == null)
                Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            dialog.show();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.changeNetwork))) {
            // Example: a stored false shows the inactive icon. One click makes it true, swaps in
            // the active icon and saves true, so the next onCreate starts with the active icon.
            this.downloadWithWifi = !this.downloadWithWifi;
            if (this.downloadWithWifi) {
                ((ImageView) this.findCachedViewById(R.id.changeNetwork)).setImageResource(R.drawable.ic_active_wifi_switch);
            } else {
                ((ImageView) this.findCachedViewById(R.id.changeNetwork)).setImageResource(R.drawable.ic_inactive_wifi_switch);
            }

            // Same file and key that onCreate reads; renaming either one breaks the round trip.
            SharedPreferences preferences = this.getSharedPreferences("DefaultBrowser", MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(preferences, "getSharedPreferences(\"De…r\", Context.MODE_PRIVATE)");
            SharedPreferences.Editor editor = preferences.edit();
            Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
            editor.putBoolean("downloadWithWifi", this.downloadWithWifi);
            // apply queues an asynchronous write and commit writes synchronously; both store the
            // same value.
            editor.apply();
            editor.commit();
        } else if (Intrinsics.areEqual(view, this.findCachedViewById(R.id.ads_btn))) {
            // Opens the purchase flow through AdHelpersKt.
            AdHelpersKt.openPurchaseScreen(this);
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Integer keys are autoboxed from the id; a null lookup result is stored but retried on
        // the next call, because get returns null for it.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Resource string lookup that goes through the null check before returning.
     */
    public final String getStringResource(int resourceId) {
        String result = this.getResources().getString(resourceId);
        Intrinsics.checkNotNullExpressionValue(result, "resources.getString(resourceId)");
        return result;
    }

    /**
     * Supplies the operation codes passed to DialogModel for the clear confirmations.
     */
    public final int getIntegerById(int resourceId) {
        return this.getResources().getInteger(resourceId);
    }
}

/*
 * Handles confirm and decline for a confirmation dialog shown by SettingsActivityDummy. onPositive
 * matches the DialogModel's operation code against integer resources read through the activity.
 * Depending on the match, it clears the WebView cache, every cookie, or visited pages in the
 * history database, then shows a success toast. A code matching none of them returns without any
 * effect. onNegative closes the activity's customDialog.
 */
package app.dialog2;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import app.actions.AdHelpersKt;
import app.dialog.DialogCallback;
import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import app.history.HistoryDbHelper;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.settings.SettingsActivityDummy;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsDummyDialogCallback implements DialogCallback {
    public final SettingsActivityDummy dummyActivity;

    @Override
    public void onPositive(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        int operation = dialogModel.operation;
        AppCompatActivity context;
        int messageId;
        // The resource values are looked up on every call. The cache is cleared through a freshly
        // built WebView, and true includes disk files.
        if (operation == SettingsActivityDummy.readIntegerResource(dummyActivity, R.integer.clearCacheOp)) {
            (new WebView(dummyActivity)).clearCache(true);
            context = dummyActivity;
            messageId = R.string.cacheClearedSuccessfully;
        } else if (operation == SettingsActivityDummy.readIntegerResource(dummyActivity, R.integer.clearCookiesOp)) {
            // From API 22, removal runs asynchronously and flush writes it to storage. Earlier
            // versions wrap the removal between startSync and stopSync and then force a sync.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager syncManager = CookieSyncManager.createInstance(dummyActivity);
                syncManager.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                syncManager.stopSync();
                syncManager.sync();
            }
            context = dummyActivity;
            messageId = R.string.cookiesClearedSuccessfully;
        } else if (operation == SettingsActivityDummy.readIntegerResource(dummyActivity, R.integer.clearBrowserHistoryOp)) {
            new HistoryDbHelper(dummyActivity).clearVisitedPages();
            AdHelpersKt.showToast(dummyActivity, dummyActivity.getStringResource(R.string.historyClearedSuccessfully));
            return;
        } else {
            return;
        }
        // The message text is resolved from the activity's resources at display time.
        String message = context.getResources().getString(messageId);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resourceId)");
        AdHelpersKt.showToast(context, message);
    }

    @Override
    public void onNegative(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        // Calling this before customDialog is assigned throws
        // UninitializedPropertyAccessException, so the dialog must exist before the decline button
        // can fire.
        RatingDialog ratingDialog = dummyActivity.customDialog;
        if (ratingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
        ratingDialog.dismiss();
    }

    public SettingsDummyDialogCallback(SettingsActivityDummy settingsActivityDummy) {
        this.dummyActivity = settingsActivityDummy;
    }
}

/*
 * Handles the confirm and decline buttons of a confirmation dialog for SettingActivity. onPositive
 * compares the DialogModel's operation code with integer resources to clear the WebView cache, all
 * cookies or the browsing history. It then shows a success toast, and an unknown code does
 * nothing. onNegative dismisses the activity's customDialog.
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
import com.drasavik.downloadvideos.settings.SettingActivity;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingActivityDialogCallback implements DialogCallback {
    public final SettingActivity settingActivity;

    @Override
    public void onPositive(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        int operation = dialogModel.operation;
        AppCompatActivity context;
        int messageId;
        // Codes are read from resources on each call, so the dialog must carry those same resource
        // values. A new WebView is built here only to reach clearCache, whose true argument also
        // removes the disk cache.
        if (operation == SettingActivity.getIntegerResource(settingActivity, R.integer.clearCacheOp)) {
            (new WebView(settingActivity)).clearCache(true);
            context = settingActivity;
            messageId = R.string.cacheClearedSuccessfully;
        } else if (operation == SettingActivity.getIntegerResource(settingActivity, R.integer.clearCookiesOp)) {
            // On API 22 and later, cookies are removed asynchronously and flushed to storage.
            // Older versions use CookieSyncManager instead, starting it before removal and syncing
            // it afterwards.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                CookieManager.getInstance().removeAllCookies(null);
                CookieManager.getInstance().flush();
            } else {
                CookieSyncManager syncManager = CookieSyncManager.createInstance(settingActivity);
                syncManager.startSync();
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookie();
                cookieManager.removeSessionCookie();
                syncManager.stopSync();
                syncManager.sync();
            }
            context = settingActivity;
            messageId = R.string.cookiesClearedSuccessfully;
        } else if (operation == SettingActivity.getIntegerResource(settingActivity, R.integer.clearBrowserHistoryOp)) {
            new HistoryDbHelper(settingActivity).clearVisitedPages();
            AdHelpersKt.showToast(settingActivity, settingActivity.getStringResource(R.string.historyClearedSuccessfully));
            return;
        } else {
            return;
        }
        // Only the cache and cookie branches reach this point; both set context and messageId.
        String message = context.getResources().getString(messageId);
        Intrinsics.checkNotNullExpressionValue(message, "resources.getString(resourceId)");
        AdHelpersKt.showToast(context, message);
    }

    @Override
    public void onNegative(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        // customDialog must be set before the decline button is pressed. If it is null, an
        // UninitializedPropertyAccessException is thrown instead of a dismiss.
        RatingDialog dialog = settingActivity.customDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
    }

    public SettingActivityDialogCallback(SettingActivity settingActivity) {
        this.settingActivity = settingActivity;
    }
}

/*
 * Handles the result of the storage permission request for the WhatsApp status screen. On denial
 * it shows a toast and leaves the screen through back handling. On grant it shows the loading
 * message. If the status folder exists, it starts StatusScanTask on a new thread; otherwise it
 * shows a toast and closes the dialog.
 */
package app.whatsapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import app.dialog.WaitDialog;

import com.nabinbhandari.android.permissions.PermissionHandler;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

/**
 * Starts the status scan from the storage-permission result; progressDialog must already be set
 * when onGranted runs, or it throws.
 */
public final class WhatsappPermissionHandler extends PermissionHandler {
    public final WhatsappActivity activity;

    public WhatsappPermissionHandler(WhatsappActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
        Toast.makeText(activity, activity.getResources().getString(R.string.storage_permission_denied), Toast.LENGTH_SHORT)
                .show();
        activity.onBackPressed();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onGranted() {
        /**
         * Permission granted: show the loading dialog
         * and scan the status directory
         */
        WaitDialog waitDialog = activity.progressDialog;
        if (waitDialog != null) {
            String message = activity.getResources().getString(R.string.loading_statuses);
            Intrinsics.checkNotNullExpressionValue(message, "resources.getString(R.string.loading_statuses)");
            waitDialog.showMessage(message);
            /**
             * if the directory exists scan it in the background
             */
            if (StatusDirectory.statusDir.exists()) {
                // The file listing runs on a plain background thread, and results come back to the
                // UI through the activity's handler.
                new Thread(new StatusScanTask(activity)).start();//StatusScanTask implements Runnable
            } else {
                Toast.makeText(activity, "Cant find WhatsApp Dir", Toast.LENGTH_SHORT).show();
                WaitDialog dialog = activity.progressDialog;
                if (dialog != null) {
                    dialog.dismiss();
                } else {
                    // Throws when progressDialog is unset, like the outer branch.
                    Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                    throw null;
                }
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        }
    }
}

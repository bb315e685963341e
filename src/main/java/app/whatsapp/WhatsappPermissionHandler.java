package app.whatsapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import app.dialog.WaitDialog;

import b.g.a.a.a;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import java.util.ArrayList;

import m.m.b.e;

/**
 * Starts the status scan from the storage-permission result; progressDialog must already be set
 * when b runs, or it throws.
 */
public final class WhatsappPermissionHandler extends a {
    public final WhatsappActivity activity;

    public WhatsappPermissionHandler(WhatsappActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(Context context, ArrayList<String> arrayList) {
        // Denied: shows a toast, then leaves the screen.
        Toast.makeText(activity, activity.getResources().getString(R.string.storage_permission_denied), Toast.LENGTH_SHORT)
                .show();
        activity.onBackPressed();
    }

    @SuppressLint("MissingPermission")
    @Override
    public void b() {
        /**
         * Permission granted: show the loading dialog
         * and scan the status directory
         */
        WaitDialog waitDialog = activity.progressDialog;
        if (waitDialog != null) {
            String resources = activity.getResources().getString(R.string.loading_statuses);
            e.c(resources, "resources.getString(R.string.loading_statuses)");
            waitDialog.show(resources);
            /**
             * if the directory exists scan it in the background
             */
            if (StatusDirectory.statusDir.exists()) {
                // The dialog stays up until the scan posts its result, which dismisses it.
                new Thread(new StatusScanTask(activity)).start();//StatusScanTask implements Runnable
            } else {
                // No scan will run, so the dialog is dismissed here; a folder that exists but is
                // empty is reported by the scan instead.
                Toast.makeText(activity, "Cant find WhatsApp Dir", 0).show();
                WaitDialog waitDialog2 = activity.progressDialog;
                if (waitDialog2 != null) {
                    waitDialog2.dismiss();
                } else {
                    e.f("progressDialog");
                    throw null;
                }
            }
        } else {
            e.f("progressDialog");
            throw null;
        }
    }
}

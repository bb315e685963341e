/*
 * Runs on the main thread after a status scan and applies its result to the activity. Mode 0
 * points the adapter at the activity's statuses list, attaches the adapter to the grid and
 * refreshes it. It then closes the wait dialog and hides the empty-state view. Mode 1 only closes
 * the dialog and shows a toast saying the directory is missing. Any other mode throws.
 */
package app.whatsapp;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.dialog.WaitDialog;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted by StatusScanTask to the main thread with the scan's result mode.
 */
public final class ScanResultRunnable implements Runnable {
    public final int mode;
    public final StatusScanTask task;

    public ScanResultRunnable(int mode, StatusScanTask task) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout;
        int visibility;
        if (this.mode == 0) {
            // The scan has already replaced the contents of this shared list, so the grid shows
            // exactly the latest results.
            WhatsappActivity.getAdapter(this.task.activity).items = this.task.activity.statuses;
            RecyclerView recyclerView = (RecyclerView) this.task.activity.findCachedViewById(R.id.recyclerViewWhatsapp);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewWhatsapp");
            recyclerView.setAdapter(WhatsappActivity.getAdapter(this.task.activity));
            WhatsappActivity.getAdapter(this.task.activity).notifyDataSetChanged();
            WaitDialog waitDialog = this.task.activity.progressDialog;
            if (waitDialog != null) {
                waitDialog.dismiss();
                linearLayout = (LinearLayout) this.task.activity.findCachedViewById(R.id.noStatusFound);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "noStatusFound");
                // Hides the empty-state view.
                visibility = View.GONE;
            } else {
                // Throws when progressDialog was never set, so it must be assigned before a scan
                // is started.
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        } else if (this.mode == 1) {
            WaitDialog waitDialog = this.task.activity.progressDialog;
            if (waitDialog != null) {
                waitDialog.dismiss();
                Toast.makeText(this.task.activity, "Dir doest not exists", Toast.LENGTH_SHORT).show();
                return;
            }
            // Same requirement as in mode 0: an unset progressDialog throws here.
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        } else {
            throw null;
        }
        // Only mode 0 reaches this line, because mode 1 returns early.
        linearLayout.setVisibility(visibility);
    }
}

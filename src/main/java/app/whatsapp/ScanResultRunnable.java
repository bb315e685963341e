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
 * Posted by StatusScanTask; owner must be a StatusScanTask in both modes because it is cast
 * without a check.
 */
public final class ScanResultRunnable implements Runnable {
    public final int mode;
    public final Object owner;

    public ScanResultRunnable(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        LinearLayout linearLayout;
        int visibility;
        // Mode 0 shows the scanned list and mode 1 reports no files; any other mode throws.
        int i2 = this.mode;
        if (i2 == 0) {
            // The adapter shares the activity's statuses list rather than a copy of it.
            WhatsappActivity.getAdapter(((StatusScanTask) this.owner).activity).items = ((StatusScanTask) this.owner).activity.statuses;
            RecyclerView recyclerView = (RecyclerView) ((StatusScanTask) this.owner).activity.findCachedViewById(R.id.recyclerViewWhatsapp);
            Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerViewWhatsapp");
            recyclerView.setAdapter(WhatsappActivity.getAdapter(((StatusScanTask) this.owner).activity));
            WhatsappActivity.getAdapter(((StatusScanTask) this.owner).activity).notifyDataSetChanged();
            WaitDialog waitDialog = ((StatusScanTask) this.owner).activity.progressDialog;
            if (waitDialog != null) {
                waitDialog.dismiss();
                linearLayout = (LinearLayout) ((StatusScanTask) this.owner).activity.findCachedViewById(R.id.noStatusFound);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "noStatusFound");
                // Hides the empty-state view.
                visibility = View.GONE;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        } else if (i2 == 1) {
            WaitDialog waitDialog2 = ((StatusScanTask) this.owner).activity.progressDialog;
            if (waitDialog2 != null) {
                waitDialog2.dismiss();
                // Only the dialog and a toast are handled here, and the list is left as it was.
                Toast.makeText(((StatusScanTask) this.owner).activity, "Dir doest not exists", Toast.LENGTH_SHORT).show();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
            throw null;
        } else {
            throw null;
        }
        linearLayout.setVisibility(visibility);
    }
}

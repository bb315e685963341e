/*
 * Answers the history screen's confirmation dialog. A positive answer for the clear-history
 * operation deletes every visited page from the database, shows a toast, and gives the activity
 * and adapter a new empty list. A positive answer with any other operation code does nothing. A
 * negative answer dismisses the dialog.
 */
package app.history;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.history.HistoryActivityNew;

import app.dialog.DialogCallback;
import app.dialog.DialogModel;
import app.dialog.RatingDialog;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryClearListener implements DialogCallback {
    public final HistoryActivityNew activity;

    @Override
    public void onPositive(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        if (dialogModel.operation == activity.getResources().getInteger(R.integer.clearBrowserHistoryOp)) {
            HistoryActivityNew historyActivity = activity;
            HistoryDbHelper historyDb = historyActivity.historyDatabase;
            if (historyDb != null) {
                historyDb.clearVisitedPages();
            }
            historyActivity.showToast(R.string.historyClearedSuccessfully);
            // The list is replaced rather than cleared, and the same new object goes to the
            // adapter.
            historyActivity.visitedPages = new ArrayList<>();

            HistoryAdapter adapter = historyActivity.historyAdaptor;
            if (adapter != null) {
                adapter.setPages(historyActivity.visitedPages);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("historyAdaptor");
                throw null;
            }
        }
    }

    @Override
    public void onNegative(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        // Dismisses for any operation code, and throws the uninitialized-property error if the
        // dialog was never set.
        RatingDialog dialog = activity.customDialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("customDialog");
            throw null;
        }
    }

    public HistoryClearListener(HistoryActivityNew activity) {
        this.activity = activity;
    }
}

/*
 * Handles clicks for the history screen's two buttons, with the action chosen by an index fixed at
 * construction. For the clear action it builds a DialogModel from the activity's resources and a
 * HistoryClearListener, stores the resulting RatingDialog on the activity and shows it.
 */
package com.drasavik.downloadvideos.history;

import android.view.View;

import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import app.history.HistoryClearListener;

import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves both history buttons, and index picks the action. 0 opens the
 * clear-history confirmation and 1 calls onBackPressed() on the activity.
 */
public final class HistoryClickListener implements View.OnClickListener {
    public final int index;
    public final HistoryActivityNew activity;

    public HistoryClickListener(int index, HistoryActivityNew activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                HistoryActivityNew historyActivity = this.activity;
                // Throws NullPointerException here if the listener was built without an activity.
                Objects.requireNonNull(historyActivity);
                HistoryClearListener clearListener = new HistoryClearListener(historyActivity);
                String clearHistoryMessage = this.activity.getResources().getString(R.string.clear_history_message);
                Intrinsics.checkNotNullExpressionValue(clearHistoryMessage, "resources.getString(resourceId)");
                // The operation code is the integer resource clearBrowserHistoryOp, the same one
                // SettingActivity uses for its history-clear confirmation; the trailing list is
                // empty.
                DialogModel dialogModel = new DialogModel(historyActivity, clearListener, clearHistoryMessage, R.drawable.ic_delete_dialog_icon, this.activity.getResources().getInteger(R.integer.clearBrowserHistoryOp), new ArrayList());
                this.activity.customDialog = new RatingDialog(dialogModel);

                RatingDialog dialog = this.activity.customDialog;
                // customDialog was set just above, so this branch is not taken.
                if (dialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("customDialog");
                }

                dialog.show();
                break;
            case 1:
                this.activity.onBackPressed();
                break;
            default:
                // Any index other than 0 or 1 throws a NullPointerException on click.
                throw null;
        }
    }
}

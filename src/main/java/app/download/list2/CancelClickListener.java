/*
 * Handles a tap on a download row's cancel button by building a RatingDialog from a DialogModel
 * and showing it at once. The model carries the row's holder wrapped in a DownloadDialogListener,
 * the delete dialog icon and an args list holding the click callback and the row index.
 */
package app.download.list2;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.dialog.DialogModel;
import app.dialog.RatingDialog;

import com.video.downloader.mp4player.R;

import java.util.ArrayList;

/**
 * Asks for confirmation in a RatingDialog before a download row is removed. operation and title
 * come from resources read in onBindViewHolder.
 */
public final class CancelClickListener implements View.OnClickListener {

    public final DownloadAdapter.DownloadViewHolder holder;
    public final DownloadAdapter.IDownloadClick listener;
    public final int position;
    public final Context context;
    public final String title;
    public final int operation;

    public CancelClickListener(DownloadAdapter.DownloadViewHolder holder, DownloadAdapter.IDownloadClick listener, int position, Context context, String title, int operation) {
        this.holder = holder;
        this.listener = listener;
        this.position = position;
        this.context = context;
        this.title = title;
        this.operation = operation;
    }

    @Override
    public final void onClick(View view) {
        // The order of args is fixed: index 0 holds the IDownloadClick and index 1 the boxed row
        // position captured when the row was bound.
        ArrayList args = new ArrayList();

        args.add(listener);
        args.add(position);

        DialogModel model = new DialogModel(this.context, new DownloadDialogListener(holder), title, R.drawable.ic_delete_dialog_icon, operation, args);


        // The dialog is stored on the holder, so each click replaces the holder's earlier dialog
        // reference.
        holder.deleteDialog = new RatingDialog(model);
        Dialog dialog = holder.deleteDialog;
        if(dialog != null) {
            dialog.show();
        }
    }

}

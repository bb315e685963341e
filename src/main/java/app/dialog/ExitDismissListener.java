/*
 * Forwards an ExitDialog's dismissal to that dialog's listener.onDismiss, ignoring the interface
 * argument.
 */
package app.dialog;

import android.content.DialogInterface;

public final class ExitDismissListener implements DialogInterface.OnDismissListener {
    public final ExitDialog exitDialog;

    public ExitDismissListener(ExitDialog exitDialog) {
        this.exitDialog = exitDialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.exitDialog.listener.onDismiss();
    }
}

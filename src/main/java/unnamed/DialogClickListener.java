/*
 * Routes a click on an ExitDialog button by id: 0 dismisses the dialog, 1 calls the dialog
 * listener's onConfirm, and any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.dialog.ExitDialog;

public final class DialogClickListener implements View.OnClickListener {
    public final int id;
    public final ExitDialog dialog;

    public DialogClickListener(int id, ExitDialog dialog) {
        this.id = id;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        if (this.id != 0) {
            if (this.id == 1) {
                this.dialog.listener.onConfirm();
                return;
            }
            throw null;
        }
        this.dialog.dismiss();
    }
}

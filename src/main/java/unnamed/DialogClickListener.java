package unnamed;

import android.view.View;

import app.dialog.ExitDialog;

/**
 * Id 0 only dismisses the dialog. Id 1 calls listener.onConfirm() without dismissing it. Other ids
 * throw NullPointerException.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $dialog;

    public DialogClickListener(int i, Object obj) {
        this.$id = i;
        this.$dialog = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i == 1) {
                ((ExitDialog) this.$dialog).listener.onConfirm();
                return;
            }
            throw null;
        }
        ((ExitDialog) this.$dialog).dismiss();
    }
}

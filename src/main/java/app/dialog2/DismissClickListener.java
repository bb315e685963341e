/*
 * Click handler that closes the given dialog through dismiss, skipping any cancel listener,
 * whichever view is clicked.
 */
package app.dialog2;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}

/*
 * Stores each rating-bar change as an Integer at index 0 of the dialog model's operations list. It
 * labels Yes as continue for exactly 5 and as feedback otherwise.
 */
package app.dialog;

import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialogListener implements RatingBar.OnRatingBarChangeListener {
    public final RatingDialog ratingDialog;

    public RatingDialogListener(RatingDialog ratingDialog) {
        this.ratingDialog = ratingDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // set() needs index 0 to exist, which RatingDialog ensures by appending before it installs
        // this listener. The cast truncates, so 4.5 is stored as 4.
        this.ratingDialog.dialogModel.operations.set(0, (int) rating);
        // The boxed Integer is compared with 5 by equals, not by reference.
        if (Intrinsics.areEqual(this.ratingDialog.dialogModel.operations.get(0), 5)) {
            TextView yesButton = (TextView) this.ratingDialog.findViewById(R.id.dialogYesButton);
            Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
            yesButton.setText(this.ratingDialog.getString(R.string.continueText));
            return;
        }
        TextView yesButton = (TextView) this.ratingDialog.findViewById(R.id.dialogYesButton);
        Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
        yesButton.setText(this.ratingDialog.getString(R.string.feed_back));
    }
}

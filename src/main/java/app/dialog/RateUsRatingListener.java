/*
 * Keeps RateUsDialog.rating in step with its rating bar. A rating of exactly 5 labels Yes as
 * continue and shows the large description. Any other rating labels Yes as feedback and hides that
 * description. Changes made in code trigger this too, since fromUser is ignored.
 */
package app.dialog;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsDialog rateDialog;

    public RateUsRatingListener(RateUsDialog rateUsDialog) {
        this.rateDialog = rateUsDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The cast truncates, so 4.5 stars is stored as 4.
        rateDialog.rating = (int) rating;
        // Only a full 5 takes the continue branch; for example, 4.9 truncates to 4 and gets the
        // feedback label.
        if (rateDialog.rating != 5) {
            TextView yesButton = (TextView) rateDialog.findViewById(R.id.dialogYesButton);
            Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
            yesButton.setText(this.rateDialog.getString(R.string.feed_back));
            TextView largeDescription = (TextView) rateDialog.findViewById(R.id.dialogDescriptionLarge);
            Intrinsics.checkNotNullExpressionValue(largeDescription, "dialogDescriptionLarge");
            largeDescription.setVisibility(View.GONE);
            return;
        }
        TextView yesButton = (TextView) rateDialog.findViewById(R.id.dialogYesButton);
        Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
        yesButton.setText(this.rateDialog.getString(R.string.continueText));
        TextView largeDescription = (TextView) rateDialog.findViewById(R.id.dialogDescriptionLarge);
        Intrinsics.checkNotNullExpressionValue(largeDescription, "dialogDescriptionLarge");
        largeDescription.setVisibility(View.VISIBLE);
    }
}

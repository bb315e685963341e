package app.dialog;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps RateUsDialog's rating, button text and large description in step with the bar.
 */
public final class RateUsRatingListener implements RatingBar.OnRatingBarChangeListener {
    public final RateUsDialog rateDialog;

    public RateUsRatingListener(RateUsDialog rateUsDialog) {
        this.rateDialog = rateUsDialog;
    }

    @Override
    public final void onRatingChanged(RatingBar ratingBar, float f, boolean z) {
        // Truncated to whole stars, so 4.5 counts as 4 and only a full five reaches the continue
        // branch.
        rateDialog.rating = (int) f;
        // Below five asks for feedback and hides the large description; exactly five shows
        // continue and reveals it.
        if (rateDialog.rating != 5) {
            TextView textView = (TextView) rateDialog.findViewById(R.id.dialogYesButton);
            Intrinsics.checkNotNullExpressionValue(textView, "dialogYesButton");
            textView.setText(this.rateDialog.getString3(R.string.feed_back));
            TextView textView2 = (TextView) rateDialog.findViewById(R.id.dialogDescriptionLarge);
            Intrinsics.checkNotNullExpressionValue(textView2, "dialogDescriptionLarge");
            textView2.setVisibility(View.GONE);
            return;
        }
        TextView textView3 = (TextView) rateDialog.findViewById(R.id.dialogYesButton);
        Intrinsics.checkNotNullExpressionValue(textView3, "dialogYesButton");
        textView3.setText(this.rateDialog.getString3(R.string.continueText));
        TextView textView4 = (TextView) rateDialog.findViewById(R.id.dialogDescriptionLarge);
        Intrinsics.checkNotNullExpressionValue(textView4, "dialogDescriptionLarge");
        textView4.setVisibility(View.VISIBLE);
    }
}

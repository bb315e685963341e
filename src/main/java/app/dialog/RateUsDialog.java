/*
 * Asks the user for a star rating. onCreate selects the rating variant of the layout, sets the
 * labels and hooks up the rating bar and both buttons. RateUsRatingListener keeps the rating field
 * in step with the bar and relabels Yes. A click on No calls onLater, a click on Yes calls onRate
 * with the current rating, and either click then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class RateUsDialog extends Dialog implements View.OnClickListener {
    public final RateUsListener listener;
    /**
     * Starts at 4, so pressing Yes without touching the bar reports 4. RateUsRatingListener
     * overwrites it with the truncated star count.
     */
    public int rating = 4;

    public interface RateUsListener {
        void onRate(int rating);

        void onLater();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_rate_us_dialog_new);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        // The layout holds both a rate heading and an exit heading. Showing rateHeading and hiding
        // exitHeading1 selects the rating variant.
        TextView rateHeading = (TextView) findViewById(R.id.rateHeading);
        Intrinsics.checkNotNullExpressionValue(rateHeading, "rateHeading");
        rateHeading.setVisibility(View.VISIBLE);
        TextView exitHeading = (TextView) findViewById(R.id.exitHeading1);
        Intrinsics.checkNotNullExpressionValue(exitHeading, "exitHeading1");
        exitHeading.setVisibility(View.GONE);
        TextView smallDescription = (TextView) findViewById(R.id.dialogDescriptionSmall);
        Intrinsics.checkNotNullExpressionValue(smallDescription, "dialogDescriptionSmall");
        smallDescription.setVisibility(View.VISIBLE);
        // This is the same view as rateHeading above, looked up again only to set its text.
        TextView heading = (TextView) findViewById(R.id.rateHeading);
        Intrinsics.checkNotNullExpressionValue(heading, "rateHeading");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        heading.setText(context.getResources().getString(R.string.rate_us_dialog_heading_rate));
        TextView noButton = (TextView) findViewById(R.id.dialogNoButton);
        Intrinsics.checkNotNullExpressionValue(noButton, "dialogNoButton");
        noButton.setText(context.getResources().getString(R.string.not_now));
        TextView yesButton = (TextView) findViewById(R.id.dialogYesButton);
        Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
        // The feedback label matches what RateUsRatingListener shows for any rating other than 5,
        // which fits the starting rating of 4.
        yesButton.setText(getString(R.string.feed_back));
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBarRateUs);
        Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBarRateUs");
        ratingBar.setOnRatingBarChangeListener(new RateUsRatingListener(this));
        findViewById(R.id.dialogNoButton).setOnClickListener(this);
        findViewById(R.id.dialogYesButton).setOnClickListener(this);
    }

    /**
     * A null context or listener throws before any field is set.
     */
    public RateUsDialog(Context context, RateUsListener rateUsListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rateUsListener, "iRateUs1");
        this.listener = rateUsListener;
    }

    /**
     * Resolves a string resource through the dialog's context. RateUsRatingListener also uses it
     * to relabel Yes.
     */
    public final String getString(int resId) {
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        String string = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resourceId)");
        return string;
    }

    @Override
    public void dismiss() {
        // The guard makes repeat calls harmless: calling dismiss while not showing does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks from views other than the two buttons return early and do not dismiss.
        if (view == null) {
            return;
        }
        // areEqual falls back to View.equals, which compares views by identity.
        if (Intrinsics.areEqual(view, findViewById(R.id.dialogNoButton))) {
            this.listener.onLater();
        } else if (!Intrinsics.areEqual(view, findViewById(R.id.dialogYesButton))) {
            return;
        } else {
            this.listener.onRate(this.rating);
        }
        // The callback runs first, so the listener acts while the dialog is still showing.
        dismiss();
    }
}

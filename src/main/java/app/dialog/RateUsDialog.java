package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Rate prompt that keeps the last chosen star count and reports it when the positive button is
 * pressed.
 */
public final class RateUsDialog extends Dialog implements View.OnClickListener {
    public final RateUsListener listener;
    /**
     * Reported unchanged if the positive button is pressed before the bar is touched.
     */
    public int rating = 4;

    public interface RateUsListener {
        void onRate(int i);

        void onLater();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Title removal has to come before setContentView.
        requestWindowFeature(1);
        setContentView(R.layout.my_rate_us_dialog_new);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        window.getDecorView().setBackgroundColor(0);
        TextView textView = (TextView) findViewById(R.id.rateHeading);
        Intrinsics.checkNotNullExpressionValue(textView, "rateHeading");
        // The layout carries both a rate heading and an exit heading; this dialog shows only the
        // rate one.
        textView.setVisibility(View.VISIBLE);
        TextView textView2 = (TextView) findViewById(R.id.exitHeading1);
        Intrinsics.checkNotNullExpressionValue(textView2, "exitHeading1");
        textView2.setVisibility(View.GONE);
        TextView textView3 = (TextView) findViewById(R.id.dialogDescriptionSmall);
        Intrinsics.checkNotNullExpressionValue(textView3, "dialogDescriptionSmall");
        textView3.setVisibility(View.VISIBLE);
        TextView textView4 = (TextView) findViewById(R.id.rateHeading);
        Intrinsics.checkNotNullExpressionValue(textView4, "rateHeading");
        Context applicationContext = getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        textView4.setText(applicationContext.getResources().getString(R.string.rate_us_dialog_heading_rate));
        TextView textView5 = (TextView) findViewById(R.id.dialogNoButton);
        Intrinsics.checkNotNullExpressionValue(textView5, "dialogNoButton");
        Context applicationContext2 = getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "context");
        textView5.setText(applicationContext2.getResources().getString(R.string.not_now));
        TextView textView6 = (TextView) findViewById(R.id.dialogYesButton);
        Intrinsics.checkNotNullExpressionValue(textView6, "dialogYesButton");
        // Starts at feedback, matching the initial rating of 4, which is below five.
        textView6.setText(getString3(R.string.feed_back));
        RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBarRateUs);
        Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBarRateUs");
        ratingBar.setOnRatingBarChangeListener(new RateUsRatingListener(this));
        ((TextView) findViewById(R.id.dialogNoButton)).setOnClickListener(this);
        ((TextView) findViewById(R.id.dialogYesButton)).setOnClickListener(this);
    }

    public RateUsDialog(Context context, RateUsListener rateUsListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(rateUsListener, "iRateUs1");
        this.listener = rateUsListener;
    }

    /**
     * Resolves a string through this dialog's context.
     */
    public final String getString3(int i) {
        Context applicationContext = getContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context");
        String string = applicationContext.getResources().getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(resourceId)");
        return string;
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * No calls onLater and yes calls onRate with the current rating, and both then dismiss; other
     * views are ignored without closing.
     */
    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        if (Intrinsics.areEqual(view, (TextView) findViewById(R.id.dialogNoButton))) {
            this.listener.onLater();
        } else if (!Intrinsics.areEqual(view, (TextView) findViewById(R.id.dialogYesButton))) {
            return;
        } else {
            this.listener.onRate(this.rating);
        }
        dismiss();
    }
}

/*
 * Shows a confirmation dialog built from a DialogModel: it displays the model's title and icon,
 * and reports No and Yes to the model's callback, passing the model itself. When the operation
 * code equals the rateDialog integer resource, it also shows a rating bar and seeds the model's
 * operations list with 5. RatingDialogListener then keeps index 0 of that list equal to the chosen
 * rating, so the callback reads the rating from the list. The cross button only closes, and every
 * handled click dismisses afterwards.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class RatingDialog extends Dialog implements View.OnClickListener {

    public DialogModel dialogModel;

    /**
     * The dialog is created on the model's context, so that context decides the theme and window
     * owner.
     */
    public RatingDialog(DialogModel dialogModel) {
        super(dialogModel.context);
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel1");
        this.dialogModel = dialogModel;
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        // No and Yes notify the callback and then dismiss. The cross button falls through to
        // dismiss with no callback, and any other view returns without dismissing.
        if (Intrinsics.areEqual(view, findViewById(R.id.dialogNoButton))) {
            this.dialogModel.listener.onNegative(this.dialogModel);
        } else if (Intrinsics.areEqual(view, findViewById(R.id.dialogYesButton))) {
            this.dialogModel.listener.onPositive(this.dialogModel);
        } else if (!Intrinsics.areEqual(view, findViewById(R.id.dialogCrossButton))) {
            return;
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_custom_dialog);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        // A transparent decor and a match-parent layout let the custom layout fill the
        // screen with its own shape.
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView titleView = (TextView) findViewById(R.id.dialogTitleTextView);
        Intrinsics.checkNotNullExpressionValue(titleView, "dialogTitleTextView");
        titleView.setText(this.dialogModel.title);
        ((ImageView) findViewById(R.id.dialogIconImageView)).setImageResource(this.dialogModel.icon);
        // Callers must pass the same rateDialog resource value as the operation code to get the
        // rating variant.
        if (this.dialogModel.operation == getContext().getResources().getInteger(R.integer.rateDialog)) {
            RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBarRateUs);
            Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBarRateUs");
            ratingBar.setVisibility(View.VISIBLE);
            // RatingDialogListener writes to index 0, which holds this 5 only when operations
            // arrives empty. For example, [] becomes [5], and 3 stars then makes it [3].
            this.dialogModel.operations.add(5);
            TextView yesButton = (TextView) findViewById(R.id.dialogYesButton);
            Intrinsics.checkNotNullExpressionValue(yesButton, "dialogYesButton");
            // The continue label matches the seeded rating of 5.
            yesButton.setText(getString(R.string.continueText));
            ratingBar.setOnRatingBarChangeListener(new RatingDialogListener(this));
        } else {
            RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingBarRateUs);
            Intrinsics.checkNotNullExpressionValue(ratingBar, "ratingBarRateUs");
            ratingBar.setVisibility(View.GONE);
        }
        // Every button routes to onClick, which tells them apart by view identity.
        findViewById(R.id.dialogNoButton).setOnClickListener(this);
        findViewById(R.id.dialogYesButton).setOnClickListener(this);
        findViewById(R.id.dialogCrossButton).setOnClickListener(this);
    }

    /**
     * Resolves a string resource through the dialog's context. RatingDialogListener also uses it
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
        // The guard means a dismiss while not showing does nothing, so onClick and outside callers
        // may both call it.
        if (isShowing()) {
            super.dismiss();
        }
    }
}

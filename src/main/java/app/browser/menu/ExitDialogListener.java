/*
 * Answers the exit dialog. Confirming finishes every activity in the task. Dismissing either
 * clears the stored exit native ad or starts loading a new one.
 */
package app.browser.menu;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import app.actions.AdHelpersKt;
import app.dialog.ExitDialog;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogListener implements ExitDialog.ExitDialogListener {
    public final MainActivity activity;

    @Override
    public void onConfirm() {
        activity.finishAffinity();
    }

    @Override
    public void onDismiss() {
        // A new ad is requested only when isAlreadyPurchased is false.
        // SiteClickListener.onAdResult writes the loaded ad to exitNativeAd when the load reports
        // back.
        if (AdHelpersKt.isAlreadyPurchased(activity)) {
            activity.exitNativeAd = null;
        } else {
            SiteClickListener listener = new SiteClickListener(activity);
            String adUnitId = activity.getResources().getString(R.string.native_ad_exit);
            Intrinsics.checkNotNullExpressionValue(adUnitId, "resources.getString(R.string.native_ad_exit)");
            AdHelpersKt.loadNativeAdWithCallback(listener, activity, adUnitId);
        }
    }

    public ExitDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}

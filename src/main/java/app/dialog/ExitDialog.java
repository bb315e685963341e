/*
 * Shows an exit confirmation bottom sheet that fills the screen, with an already loaded native ad
 * in its holder and No and Yes buttons. The ad and holder go to AdHelpersKt.showLoadedNativeAd.
 * Both buttons share DialogClickListener and are told apart by an int code. Every dismissal
 * reaches the caller's ExitDialogListener through ExitDismissListener.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.actions.AdHelpersKt;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

import unnamed.DialogClickListener;

public final class ExitDialog extends BottomSheetDialog {
    public final Activity activity;
    public final NativeAd nativeAd;
    /**
     * ExitDismissListener reads this field to forward each dismissal.
     */
    public final ExitDialogListener listener;

    public interface ExitDialogListener {
        void onConfirm();

        void onDismiss();
    }

    /**
     * All four arguments must be non-null. onCreate passes the ad straight to showLoadedNativeAd
     * and does not load one itself.
     */
    public ExitDialog(Context context, Activity activity, NativeAd nativeAd, ExitDialogListener listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(activity, "activity1");
        Intrinsics.checkNotNullParameter(nativeAd, "unifiedNativeAd1");
        Intrinsics.checkNotNullParameter(listener, "iExitDialogInterface1");
        this.activity = activity;
        this.nativeAd = nativeAd;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.exit_bottom_dialog);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        // A match-parent window with a transparent decor leaves only the layout's own background
        // visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.exitNativeAdLayoutHolder);
        Intrinsics.checkNotNullExpressionValue(frameLayout, "exitNativeAdLayoutHolder");
        AdHelpersKt.showLoadedNativeAd(this.activity, frameLayout, R.layout.native_ad_layout_main, this.nativeAd);
        // Any dismissal, such as a back press or a swipe down on the sheet, calls
        // listener.onDismiss.
        setOnDismissListener(new ExitDismissListener(this));

        // The int picks which DialogClickListener branch runs: 0 for No here, 1 for Yes below.
        findViewById(R.id.dialogNoButtonExit).setOnClickListener(new DialogClickListener(0, this));
        findViewById(R.id.dialogYesButtonExit).setOnClickListener(new DialogClickListener(1, this));
    }
}

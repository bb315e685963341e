/*
 * Shows a full-screen progress dialog that the user cannot cancel, with a wait message.
 * showMessage shows it with caller-supplied text, and dismiss does nothing while the dialog is not
 * showing.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class WaitDialog extends Dialog {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progress_dialog);
        Window window = getWindow();
        Intrinsics.checkNotNull(window);
        Intrinsics.checkNotNullExpressionValue(window, "window!!");
        window.getDecorView().setBackgroundColor(Color.TRANSPARENT);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A back press or an outside touch cannot close it, so whoever shows it must call dismiss.
        setCancelable(false);
        TextView messageView = (TextView) findViewById(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(messageView, "tv_message");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The default text, which showMessage replaces right after the first show.
        messageView.setText(context.getResources().getString(R.string.wait));
    }

    public WaitDialog(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    /**
     * The first show() triggers onCreate, which inflates tv_message and sets the default text. The
     * caller's message then overwrites that text.
     */
    public final void showMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        show();
        TextView messageView = (TextView) findViewById(R.id.tv_message);
        Intrinsics.checkNotNullExpressionValue(messageView, "tv_message");
        messageView.setText(message);
    }

    @Override
    public void dismiss() {
        // The guard means a dismiss while not showing does nothing, so callers need not check
        // isShowing first.
        if (isShowing()) {
            super.dismiss();
        }
    }
}

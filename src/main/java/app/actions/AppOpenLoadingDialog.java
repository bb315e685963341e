/*
 * Shows a full-screen, transparent loading dialog tied to an activity. Its dismiss() may be called
 * any number of times.
 */
package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadingDialog extends Dialog {
    public AppOpenLoadingDialog(Activity activity) {
        super(activity);
        // The activity has already been passed to Dialog's constructor; a null still throws here,
        // naming "context".
        Intrinsics.checkNotNullParameter(activity, "context");
    }

    /**
     * The window is only styled after the content view is set, and only when the dialog has a
     * window.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_open_loading);
        Window window = getWindow();
        if (window != null) {
            // The transparent background and MATCH_PARENT
            // layout let the loading layout cover the whole screen.
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    // Only dismisses a dialog that is actually showing.
    @Override
    public void dismiss() {
        // Callers dismiss this dialog from several ad callbacks, so a call on a hidden dialog
        // simply does nothing.
        if (isShowing()) {
            super.dismiss();
        }
    }
}

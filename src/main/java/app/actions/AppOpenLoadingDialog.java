package app.actions;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.video.downloader.mp4player.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenLoadingDialog extends Dialog {
    public AppOpenLoadingDialog(Activity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "context");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_app_open_loading);
        Window window = getWindow();
        if (window != null) {
            // Gravity 17 is Gravity.CENTER. The transparent background and -1 (MATCH_PARENT)
            // layout let the loading layout cover the whole screen.
            window.setGravity(17);
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
        }
    }

    // Only dismisses a dialog that is actually showing.
    @Override
    public void dismiss() {
        if (isShowing()) {
            super.dismiss();
        }
    }
}

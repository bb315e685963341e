/*
 * Click listener that forwards any click to the WhatsApp activity's back handling, so the view it
 * is attached to acts as a back button.
 */
package app.whatsapp;

import android.view.View;

import com.drasavik.downloadvideos.whatsapp.WhatsappActivity;

public final class BackClickListener implements View.OnClickListener {
    public final WhatsappActivity activity;

    public BackClickListener(WhatsappActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}

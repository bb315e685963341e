/*
 * Submits the address field's text as a url from the main activity on any editor action, ignoring
 * the action id and key event.
 */
package app.browser.menu;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasavik.downloadvideos.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public UrlEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        MainActivity.submitUrlFromView(activity, v);
        // Returning true consumes the action, unlike the search field, so no default editor
        // handling follows.
        return true;
    }
}

/*
 * Runs a search from the main activity on any editor action of the search field, whatever the
 * action id or key event.
 */
package app.browser.menu;

import android.view.KeyEvent;
import android.widget.TextView;

import com.drasavik.downloadvideos.main.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final MainActivity activity;

    public SearchEditorActionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        Intrinsics.checkNotNullExpressionValue(v, "v");
        MainActivity.searchFromView(activity, v);
        // Returning false leaves the action unconsumed, so the framework may still apply its
        // default handling for it.
        return false;
    }
}

package unnamed;

import android.view.View;

import app.browser.BrowserWindow;
import app.browser.TabsAdapter;

/**
 * Id 0 sends a click to onPageSelected and id 1 to onPageClosed, both with the stored window
 * and position. Any other id throws NullPointerException.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int $id;
    public final Object $listener;
    public final Object $window;
    public final int $position;

    public ItemActionClickListener(int i, int i2, Object obj, Object obj2) {
        this.$id = i;
        this.$position = i2;
        this.$listener = obj;
        this.$window = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.$id;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            ((TabsAdapter.PageEventListener) this.$listener).onPageClosed((BrowserWindow) this.$window, this.$position);
            return;
        }
        ((TabsAdapter.PageEventListener) this.$listener).onPageSelected((BrowserWindow) this.$window, this.$position);
    }
}

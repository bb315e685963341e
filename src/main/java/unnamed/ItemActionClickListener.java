package unnamed;

import android.view.View;

import app.browser.BrowserWindow;
import app.browser.TabsAdapter;

/**
 * Id 0 sends a click to onPageSelected and id 1 to onPageClosed, both with the stored window
 * and position. Any other id throws NullPointerException.
 */
public final class ItemActionClickListener implements View.OnClickListener {
    public final int id;
    public final TabsAdapter.PageEventListener listener;
    public final BrowserWindow window;
    public final int position;

    public ItemActionClickListener(int id, int position, TabsAdapter.PageEventListener listener, BrowserWindow window) {
        this.id = id;
        this.position = position;
        this.listener = listener;
        this.window = window;
    }

    @Override
    public final void onClick(View view) {
        if (this.id != 0) {
            if (this.id != 1) {
                throw null;
            }
            this.listener.onPageClosed(this.window, this.position);
            return;
        }
        this.listener.onPageSelected(this.window, this.position);
    }
}

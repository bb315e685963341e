/*
 * Bundles a tab row's listener, position and HomeTab, so a tap reports exactly the values captured
 * when the handler was built, with no lookup at click time.
 */
package app.browser.menu;

import android.view.View;

public final class TabClickHandler implements View.OnClickListener {
    public final TabAdapter.TabClickListener clickListener;
    public final int position;
    public final HomeTab item;

    public TabClickHandler(TabAdapter.TabClickListener clickListener, int position, HomeTab item) {
        this.clickListener = clickListener;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.onMenuClick(this.position, this.item);
    }
}

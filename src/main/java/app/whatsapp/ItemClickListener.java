/*
 * Per-cell click listener that passes its bound entry to whichever item listener the adapter holds
 * at the moment of the click.
 */
package app.whatsapp;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final MediaEntry item;

    public ItemClickListener(StatusAdapter adapter, MediaEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.listener.onItemClick(this.item);
    }
}

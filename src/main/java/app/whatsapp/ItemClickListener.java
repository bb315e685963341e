package app.whatsapp;

import android.view.View;

/**
 * Reads adapter.listener at click time, so replacing the adapter's listener affects rows already
 * bound.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final MediaEntry item;

    public ItemClickListener(StatusAdapter statusAdapter, MediaEntry mediaEntry) {
        this.adapter = statusAdapter;
        this.item = mediaEntry;
    }

    @Override
    public final void onClick(View view) {
        StatusAdapter statusAdapter = this.adapter;
        MediaEntry mediaEntry = this.item;
        statusAdapter.listener.onItemClick(mediaEntry);
    }
}

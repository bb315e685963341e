package app.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;

import java.util.List;

/**
 * Binds HistoryItem rows to tab_item views and passes title and delete taps to the listener.
 */
public final class HistoryAdapter extends RecyclerView.Adapter {
    public HistoryClickListener clickListener;
    public List<HistoryItem> items;

    public interface HistoryClickListener {
        void onItemClick(final HistoryItem bm);
        void onDeleteClick(final HistoryItem bookmark, final int position);
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(final View itemView) {
            super(itemView);
            m.m.b.e.d(itemView, "itemView");
        }
    }

    public HistoryAdapter(HistoryClickListener clickListener, List<HistoryItem> items) {
        m.m.b.e.d(clickListener, "iBookmarkClick1");
        m.m.b.e.d(items, "bookmarkList1");
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        m.m.b.e.d(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
        m.m.b.e.c(v, "v");
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        m.m.b.e.d(viewHolder, "holder");
        HistoryClickListener clickListener = this.clickListener;
        // position must lie within items, or get throws. The delete listener below keeps this
        // position from bind time.
        HistoryItem bookmark = this.items.get(position);
        m.m.b.e.d(clickListener, "iHistoryClick");
        m.m.b.e.d(bookmark, "bookmark");
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.visitedPageTitle);
        m.m.b.e.c(textView, "itemView.visitedPageTitle");
        String title = bookmark.title;
        // A null title makes binding throw, so every item needs a title.
        if (title == null) {
            m.m.b.e.f("title");
            throw null;
        }
        // The icon may be null. A tap on the title opens the item, and the delete icon reports it
        // with its bound position.
        textView.setText(title);
        ((ImageView) viewHolder.itemView.findViewById(R.id.historySiteIcon)).setImageDrawable(bookmark.icon);
        ((TextView) viewHolder.itemView.findViewById(R.id.visitedPageTitle)).setOnClickListener(new HistoryItemClickListener(clickListener, bookmark));
        ((ImageView) viewHolder.itemView.findViewById(R.id.visitedPageDelete)).setOnClickListener(new HistoryDeleteClickListener(clickListener, bookmark, position));
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Keeps the given list itself and redraws every row, which refreshes the positions held by
     * delete listeners.
     */
    public final void setBookmarks(List<HistoryItem> list) {
        m.m.b.e.d(list, "bookmarkList1");
        this.items = list;
        notifyDataSetChanged();
    }
}

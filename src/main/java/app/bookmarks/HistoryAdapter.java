/*
 * Shows a list of HistoryItem rows in a RecyclerView, with a title, an icon and a delete button on
 * each row. A tap on the title goes to onItemClick(). A tap on the delete button goes to
 * onDeleteClick() with the row's position. Both use the listener given at construction.
 */
package app.bookmarks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * Receives every title and delete tap from every row.
     */
    public HistoryClickListener clickListener;
    /**
     * Backing list. getItemCount() reads its size and each bind reads one entry, so it must not
     * change without a notify call.
     */
    public List<HistoryItem> items;

    /**
     * Implemented by the screen that owns the list, to react to taps on a row.
     */
    public interface HistoryClickListener {
        void onItemClick(final HistoryItem item);
        void onDeleteClick(final HistoryItem bookmark, final int position);
    }

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(final View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    public HistoryAdapter(HistoryClickListener clickListener, List<HistoryItem> items) {
        Intrinsics.checkNotNullParameter(clickListener, "iBookmarkClick1");
        Intrinsics.checkNotNullParameter(items, "bookmarkList1");
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated without attaching it, since RecyclerView adds the row to the parent
        // itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new HistoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        HistoryClickListener clickListener = this.clickListener;
        // Fetches the item for this row; the click listeners set below capture it along with the
        // position.
        HistoryItem bookmark = this.items.get(position);
        Intrinsics.checkNotNullParameter(clickListener, "iHistoryClick");
        Intrinsics.checkNotNullParameter(bookmark, "bookmark");
        TextView textView = (TextView) viewHolder.itemView.findViewById(R.id.visitedPageTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.visitedPageTitle");
        String title = bookmark.title;
        // An item whose title is null makes binding throw UninitializedPropertyAccessException, so
        // title must be set before the list is shown.
        if (title == null) {
            Intrinsics.throwUninitializedPropertyAccessException("title");
            throw null;
        }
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
     * Swaps in the new list and redraws every row, which also refreshes the positions the delete
     * listeners hold.
     */
    public final void setBookmarks(List<HistoryItem> list) {
        Intrinsics.checkNotNullParameter(list, "bookmarkList1");
        this.items = list;
        notifyDataSetChanged();
    }
}

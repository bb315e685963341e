/*
 * RecyclerView adapter for visited pages. Each row shows a page's title and link; a tap on the row
 * opens the page, and a tap on the delete icon deletes it, both through the shared
 * HistoryClickListener. Rows are inflated from history_item in onCreateViewHolder and filled in
 * onBindViewHolder, which attaches new open and delete listeners on each bind. setPages swaps the
 * whole list and redraws.
 */
package app.history;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;

import java.util.List;

import app.util.StringUtils;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryAdapter extends RecyclerView.Adapter {
    /**
     * The listener is copied into the row listeners at bind time, so a later change reaches only
     * rows bound afterwards.
     */
    public HistoryClickListener clickListener;

    /**
     * Must not be null: getItemCount reads its size directly, and the constructor and setPages
     * reject null.
     */
    public List<? extends VisitedPage> pages;

    public static final class HistoryViewHolder extends RecyclerView.ViewHolder {
        public HistoryViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    /**
     * Deletes get both the page and the position its row had when last bound.
     */
    public interface HistoryClickListener {
        void onItemDelete(VisitedPage visitedPage, int position);

        void onItemOpen(VisitedPage visitedPage);
    }

    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The cast holds because onCreateViewHolder returns only HistoryViewHolder.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        HistoryClickListener listener = clickListener;
        VisitedPage page = pages.get(position);
        View itemView = viewHolder.itemView;
        TextView titleView = (TextView) itemView.findViewById(R.id.visitedPageTitle);
        titleView.setText(page.title);
        TextView linkView = (TextView) itemView.findViewById(R.id.visitedPageLink);
        linkView.setText(page.link);
        ((ImageView) itemView.findViewById(R.id.visitedPageDelete)).setOnClickListener(new DeleteItemClickListener(listener, page, position));
        // New listeners replace any left on this recycled view by an earlier bind.
        itemView.setOnClickListener(new OpenItemClickListener(listener, page));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = StringUtils.inflate(parent, "parent", R.layout.history_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new HistoryViewHolder(v);
    }

    public final void setPages(List<? extends VisitedPage> pages) {
        Intrinsics.checkNotNullParameter(pages, "visitedPageList1");
        this.pages = pages;
        // Redraws every row, as no change for a single item is known.
        notifyDataSetChanged();
    }

    public HistoryAdapter(HistoryClickListener clickListener, List<? extends VisitedPage> pages) {
        Intrinsics.checkNotNullParameter(clickListener, "iHistoryClick1");
        Intrinsics.checkNotNullParameter(pages, "visitedPageList1");
        this.pages = pages;
        this.clickListener = clickListener;
    }
}

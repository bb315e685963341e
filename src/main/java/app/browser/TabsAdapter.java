/*
 * Binds each BrowserWindow in the adapter's own copy of the list to a tab row, reading the title
 * and favicon straight from the window's WebView. Row and close taps go through
 * ItemActionClickListener to PageEventListener with the window and its position. updateTabs swaps
 * in a new copy and rebinds every row.
 */
package app.browser;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.video.downloader.mp4player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ItemActionClickListener;

/**
 * Lists the open browser windows in tab_item rows: the page's icon and title (its address until
 * the title is known). A tap on a row selects its window, the row's close icon closes it.
 */
public class TabsAdapter extends RecyclerView.Adapter<TabsAdapter.TabViewHolder> {
    public final PageEventListener listener;
    public ArrayList<BrowserWindow> windows;

    public TabsAdapter(PageEventListener listener, ArrayList<BrowserWindow> windows) {
        this.listener = listener;
        this.windows = windows;
    }

    // The list is copied, so the rows change only on the next call.
    public void updateTabs(List<BrowserWindow> windows) {
        this.windows = new ArrayList<>(windows);
        notifyDataSetChanged();
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TabViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        BrowserWindow window = windows.get(position);
        // webView is null until the window's view is created, so an unopened window shows its
        // address and no icon.
        String title = window.webView == null ? null : window.webView.getTitle();
        ((TextView) holder.itemView.findViewById(R.id.visitedPageTitle)).setText(title == null || title.isEmpty() ? window.url : title);
        ((ImageView) holder.itemView.findViewById(R.id.historySiteIcon)).setImageBitmap(window.webView == null ? null : window.webView.getFavicon());
        // The position is fixed at bind time. notifyDataSetChanged in updateTabs rebinds every
        // row, so it stays in step with the copied list.
        holder.itemView.setOnClickListener(new ItemActionClickListener(0, position, listener, window));
        // The close icon gets its own listener, with a different action code than the row.
        holder.itemView.findViewById(R.id.visitedPageDelete).setOnClickListener(new ItemActionClickListener(1, position, listener, window));
    }

    @Override
    public int getItemCount() {
        return windows.size();
    }

    public static class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface PageEventListener {
        void onPageSelected(BrowserWindow browserWindow, int position);

        void onPageClosed(BrowserWindow browserWindow, int position);
    }
}

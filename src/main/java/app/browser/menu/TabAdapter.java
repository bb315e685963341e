/*
 * Binds a list of HomeTab entries to a RecyclerView, one inflated fragment_tab_item row each. For
 * every row it sets the title, lets the selected flag choose the text colour, icon and icon width,
 * and attaches a TabClickHandler that reports the row's position and item to the TabClickListener.
 * The list is stored as passed in, and getItemCount and binding read it on each call.
 */
package app.browser.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.video.downloader.mp4player.R;

import java.util.List;

public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    public List<HomeTab> items;
    public TabClickListener listener;
    public Context context;

    /**
     * Receives the bound position and item when a row is tapped.
     */
    public interface TabClickListener {
        void onMenuClick(int position, HomeTab item);
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View view) {
            super(view);
        }
    }

    public TabAdapter(TabClickListener listener, List<HomeTab> items, Context context) {
        super();
        this.items = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        HomeTab homeTab = this.items.get(position);
        Context context = this.context;
        TabClickListener clickListener = this.listener;
        View view = holder.itemView;
        TextView textView = view.findViewById(R.id.tabTitle);
        textView.setText(homeTab.title);
        ViewGroup.LayoutParams layoutParams;
        Resources resources;
        int iconWidthRes;
        // Selected rows get the primary colour, the selected icon and the wider _55sdp icon width.
        // Other rows get the main text colour, the unselected icon and the _15sdp width.
        if (homeTab.selected) {
            ((TextView) holder.itemView.findViewById(R.id.tabTitle)).setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            ((ImageView) holder.itemView.findViewById(R.id.tabIcon)).setImageResource(homeTab.iconSelected);
            ImageView imageView = holder.itemView.findViewById(R.id.tabIcon);
            layoutParams = imageView.getLayoutParams();
            resources = context.getResources();
            iconWidthRes = R.dimen._55sdp;
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tabTitle)).setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
            ((ImageView) holder.itemView.findViewById(R.id.tabIcon)).setImageResource(homeTab.iconUnselected);
            ImageView imageView = holder.itemView.findViewById(R.id.tabIcon);
            layoutParams = imageView.getLayoutParams();
            resources = context.getResources();
            iconWidthRes = R.dimen._15sdp;
        }
        // The width is written into the icon's layout params, then requestLayout asks for a new
        // measure pass so the new width takes effect.
        layoutParams.width = resources.getDimensionPixelSize(iconWidthRes);
        ImageView iconView = holder.itemView.findViewById(R.id.tabIcon);
        iconView.getLayoutParams().width = context.getResources().getDimensionPixelSize(iconWidthRes);
        ((ImageView) holder.itemView.findViewById(R.id.tabIcon)).requestLayout();
        // The handler keeps the position from bind time, so it matches the row only while rows are
        // rebound after items move.
        holder.itemView.setOnClickListener(new TabClickHandler(clickListener, position, homeTab));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, "parent", R.layout.fragment_tab_item, parent, false);
        return new TabViewHolder(view);
    }
}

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

/**
 * Draws home menu tabs from items, where each HomeTab carries its title, both icons and a selected
 * flag.
 */
public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
    public List<HomeTab> items;
    public TabClickListener listener;
    public Context context;

    public interface TabClickListener {
        void onMenuClick(int position, HomeTab item);
    }

    public static final class TabViewHolder extends RecyclerView.ViewHolder {
        public TabViewHolder(View view) {
            super(view);
        }
    }

    public TabAdapter(TabClickListener tabClickListener, List<HomeTab> list, Context context) {
        super();
        this.items = list;
        this.listener = tabClickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(TabViewHolder tabViewHolder, int i) {
        HomeTab homeTab = this.items.get(i);
        Context context = this.context;
        TabClickListener clickListener = this.listener;
        View view = tabViewHolder.itemView;
        TextView textView = (TextView) view.findViewById(R.id.tabTitle);
        textView.setText(homeTab.title);
        ViewGroup.LayoutParams layoutParams;
        Resources resources;
        int iconWidthRes;
        // Selected tabs use primaryColor, the selected icon and a width of _55sdp. Other tabs use
        // mainTextColor and _15sdp.
        if (homeTab.selected) {
            ((TextView) tabViewHolder.itemView.findViewById(R.id.tabTitle)).setTextColor(ContextCompat.getColor(context, R.color.primaryColor));
            ((ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon)).setImageResource(homeTab.iconSelected);
            ImageView imageView = (ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon);
            layoutParams = imageView.getLayoutParams();
            resources = context.getResources();
            iconWidthRes = R.dimen._55sdp;
        } else {
            ((TextView) tabViewHolder.itemView.findViewById(R.id.tabTitle)).setTextColor(ContextCompat.getColor(context, R.color.mainTextColor));
            ((ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon)).setImageResource(homeTab.iconUnselected);
            ImageView imageView = (ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon);
            layoutParams = imageView.getLayoutParams();
            resources = context.getResources();
            iconWidthRes = R.dimen._15sdp;
        }
        // Changing the width in place does not trigger a layout pass, hence the requestLayout call
        // below.
        layoutParams.width = resources.getDimensionPixelSize(iconWidthRes);
        ImageView iconView = (ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon);
        iconView.getLayoutParams().width = context.getResources().getDimensionPixelSize(iconWidthRes);
        ((ImageView) tabViewHolder.itemView.findViewById(R.id.tabIcon)).requestLayout();
        // The position is captured at bind time. After items changes, the rows must be rebound or
        // clicks report stale positions.
        tabViewHolder.itemView.setOnClickListener(new TabClickHandler(clickListener, i, homeTab));
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflate = StringUtils.inflate(viewGroup, "parent", R.layout.fragment_tab_item, viewGroup, false);
        return new TabViewHolder(inflate);
    }
}

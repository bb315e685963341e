/*
 * Builds each row of a PowerMenu popup from a PopupMenuModel. The row layout given at construction
 * is inflated only when no recycled view is offered. Its icon, title and separator are then filled
 * from the item at that position before the base adapter receives the row.
 */
package app.browser.tabs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.skydoves.powermenu.MenuBaseAdapter;
import com.video.downloader.mp4player.R;

public class PopupMenuAdapter extends MenuBaseAdapter<PopupMenuModel> {
    public int layoutId;

    public PopupMenuAdapter(int layoutId) {
       this.layoutId = layoutId;
    }

    /**
     * Requires the layout to hold views with ids iconCloseTab, separator and titleCloseTab. If one
     * is missing, findViewById returns null and the call after it fails. The returned view is the
     * bound one, not whatever the base getView returns.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        Context context = parent.getContext();

        if (v == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = inflater.inflate(layoutId, parent, false);
        }

        PopupMenuModel item = getItemList().get(position);

        ImageView icon = v.findViewById(R.id.iconCloseTab);
        icon.setImageResource(item.icon);

        ImageView separator = v.findViewById(R.id.separator);
        separator.setVisibility(item.showSeparator ? View.VISIBLE : View.GONE);

        TextView title = v.findViewById(R.id.titleCloseTab);
        title.setText(item.title);

        super.getView(position, v, parent);
        return v;
    }
}

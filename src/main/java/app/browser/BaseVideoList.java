package app.browser;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.actions.AdHelpersKt;

import java.util.ArrayList;
import java.util.List;

/**
 *  This class represents a video list shown in a {@link RecyclerView}.
 */

public abstract class BaseVideoList {

    public static class VideoEntry {
        public String url, title, thumbnail, duration, description;
        public String size;
        public String quality = "Unknown Quality";
        public boolean selected = false, hidden = false;
    }

    public Activity activity;
    public List<VideoEntry> items;
    public String searchText = "";

    public BaseVideoList(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        recyclerView.addItemDecoration(AdHelpersKt.createDividerDecoration(activity));
        // Tells the RecyclerView that adapter content changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
        this.items = new ArrayList<>();
    }

    public int getCount() {
        return items.size();
    }

    public void removeHidden() {
        // The index advances only when an item is kept, because remove shifts the following items
        // down into slot i; advancing after a removal would skip one.
        for(int i = 0; i < items.size(); ) {
            var item = items.get(i);
            if(item.hidden) {
                items.remove(i);
                continue;
            }
            i++;
        }
    }

}

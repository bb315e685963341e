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

    /**
     * One found video. size is the byte count as text (null when the server gave none); hidden
     * marks the entry picked on the found-videos screen.
     */
    public static class VideoEntry {
        public String link, name, type, page, website;
        public String size;
        public String quality = "Unknown Quality";
        public boolean chunked = false, hidden = false;
    }

    public Activity activity;
    public List<VideoEntry> items;
    public String searchText = "";

    public BaseVideoList(Activity activity, RecyclerView recyclerView) {
        this.activity = activity;
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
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

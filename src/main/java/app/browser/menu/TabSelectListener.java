/*
 * Reacts to a tap on a home tab item. The tapped position becomes the only selected HomeTab in the
 * activity's list, that list goes to the tab adapter to redraw, and the matching TabLayout tab is
 * selected. The list index and the TabLayout tab index must refer to the same tab.
 */
package app.browser.menu;

import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectListener implements TabAdapter.TabClickListener {
    public final MainActivity activity;

    @Override
    public void onMenuClick(int position, HomeTab item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int childCount = activity.tabItems.size();
        // Every flag is cleared first, so exactly one entry ends up selected; a position outside
        // the list throws at the get.
        for (int i = 0; i < childCount; i++) {
            activity.tabItems.get(i).selected = false;
        }
        activity.tabItems.get(position).selected = true;
        TabAdapter tabAdapter = activity.tabFragmentAdaptor;
        if (tabAdapter != null) {
            ArrayList<HomeTab> tabItems = activity.tabItems;
            Intrinsics.checkNotNullParameter(tabItems, "itemList1");
            // The adapter gets the activity's own list object, not a copy, so both see later flag
            // changes.
            tabAdapter.items = tabItems;
            // Redraws every row, because both the old and the new selection changed.
            tabAdapter.notifyDataSetChanged();
            ((TabLayout) activity.findViewCached(R.id.tabLayout)).selectTab(((TabLayout) activity.findViewCached(R.id.tabLayout)).getTabAt(position), true);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tabFragmentAdaptor");
        throw null;
    }

    public TabSelectListener(MainActivity activity) {
        this.activity = activity;
    }
}

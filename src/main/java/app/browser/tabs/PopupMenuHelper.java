/*
 * Builds a styled popup menu whose rows depend on a menu type. createPowerMenu stores the context
 * in a static field and creates a PowerMenu backed by PopupMenuAdapter. It picks the matching row
 * list, loads it into the adapter, and sets the animation, corner radius and shadow. The resource
 * helpers read through that static context, so they work only after createPowerMenu has stored
 * one. Each call replaces the static menu with a new one.
 */
package app.browser.tabs;

import android.content.Context;

import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.MenuBaseAdapter;
import com.video.downloader.mp4player.R;

import java.util.ArrayList;

public final class PopupMenuHelper {

    public static CustomPowerMenu<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>> customPowerMenu;

    public static Context context;

    public static final CustomPowerMenu<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>> createPowerMenu(Context context, int menuType, int layoutId) {

        // This must come first, because getIntegerRes and getStringRes below read resources
        // through this field.
        PopupMenuHelper.context = context;

        CustomPowerMenu.Builder<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>> builder = new CustomPowerMenu.Builder<>(context, new PopupMenuAdapter(layoutId));
        customPowerMenu = builder.build();

        ArrayList<PopupMenuModel> list = new ArrayList<>();

        // Menu types are matched against integer resource values, so callers must pass those
        // values. A type that matches none of the four branches leaves the list empty, and the
        // menu shows no rows.
        if (menuType == getIntegerRes(R.integer.menu_close_tab)) {

            // The third argument turns the row's separator on. The last row of the close-tab,
            // browser and more lists passes false, while every downloads row shows one.
            list.add(new PopupMenuModel(R.drawable.ic_close_current, getStringRes(R.string.closeSingleTab), true));
            list.add(new PopupMenuModel(R.drawable.ic_close_all, getStringRes(R.string.closeAllTabs), false));

        } else if (menuType == getIntegerRes(R.integer.menu_downloads)) {

            list.add(new PopupMenuModel(R.drawable.ic_pause_all, getStringRes(R.string.pauseAll), true));
            list.add(new PopupMenuModel(R.drawable.ic_resume_all, getStringRes(R.string.resumeAll), true));
            list.add(new PopupMenuModel(R.drawable.ic_delete_all, getStringRes(R.string.deleteAll), true));

        } else if (menuType == getIntegerRes(R.integer.menu_browser)) {

            list.add(new PopupMenuModel(R.drawable.ic_new_tab_1, getStringRes(R.string.new_tab), true));
            list.add(new PopupMenuModel(R.drawable.ic_all_tabs_new, getStringRes(R.string.all_tabs), true));
            list.add(new PopupMenuModel(R.drawable.ic_copy_link_1, getStringRes(R.string.copy_link), true));
            list.add(new PopupMenuModel(R.drawable.ic_bookmarks_1, getStringRes(R.string.bookmarks), true));
            list.add(new PopupMenuModel(R.drawable.ic_add_bookmark_1, getStringRes(R.string.add_bookmark), true));
            list.add(new PopupMenuModel(R.drawable.ic_history_1, getStringRes(R.string.history), true));
            list.add(new PopupMenuModel(R.drawable.ic_settings_1, getStringRes(R.string.settings), false));

        } else if (menuType == getIntegerRes(R.integer.menu_more)) {

            list.add(new PopupMenuModel(R.drawable.ic_all_tabs_new, getStringRes(R.string.all_tabs), true));
            list.add(new PopupMenuModel(R.drawable.ic_bookmarks_1, getStringRes(R.string.bookmarks), false));

        }

        // Rows go into the adapter's own list and the adapter is told to redraw, since the builder
        // was given no items.
        customPowerMenu.getAdapter().getItemList().addAll(list);
        customPowerMenu.getAdapter().notifyDataSetChanged();

        customPowerMenu.setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT);
        customPowerMenu.setMenuRadius(24F);
        customPowerMenu.setMenuShadow(10F);
        return customPowerMenu;
    }

    public static final int getIntegerRes(int id) {
        return context.getResources().getInteger(id);
    }

    public static final String getStringRes(int id) {
        return context.getResources().getString(id);
    }
}

/*
 * Keeps the bottom tab bar's icons in step with selection. Each tab view holds a selected and an
 * unselected ImageView, and the listener shows one and hides the other. When positions 0 to 3 are
 * selected, they also call MainActivity.openUrlWithAd with a named action; any other position
 * changes nothing. Reselecting a tab does nothing here, so DrawerClickListener resets the home
 * view itself when the first tab is already current.
 */
package app.browser.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final MainActivity activity;

    public TabSelectionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    /**
     * Left empty, so tapping the current tab neither repeats its action nor changes its icons.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A null tab is skipped.
        if (tab != null) {
            LinearLayout tabView = tab.view;
            ImageView selectedImage = tabView.findViewById(R.id.imageViewTabSelected);
            ImageView unselectedImage = tabView.findViewById(R.id.imageViewTabUnSelected);
            int iconResId;
            // The position picks both the action name and the selected icon. For example, position
            // 2 sends "goToSaved" and shows ic_download_selected_new.
            switch (tab.getPosition()) {
                case 0:
                    MainActivity.openUrlWithAd(this.activity, "goToHome");
                    iconResId = R.drawable.ic_home_selected_new;
                    break;
                case 1:
                    MainActivity.openUrlWithAd(this.activity, "goToDownloads");
                    iconResId = R.drawable.ic_progress_selected_new;
                    break;
                case 2:
                    MainActivity.openUrlWithAd(this.activity, "goToSaved");
                    iconResId = R.drawable.ic_download_selected_new;
                    break;
                case 3:
                    MainActivity.openUrlWithAd(this.activity, "goToFavorites");
                    iconResId = R.drawable.ic_favorite_selected_new;
                    break;
                default:
                    // -1 marks an unknown position, so the icon update below is skipped.
                    iconResId = -1;
                    break;
            }
            if (iconResId != -1) {
                selectedImage.setImageResource(iconResId);
                // The unselected image is GONE, so it takes up no space.
                selectedImage.setVisibility(View.VISIBLE);
                unselectedImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (tab != null) {
            LinearLayout tabView = tab.view;
            ImageView selectedImage = tabView.findViewById(R.id.imageViewTabSelected);
            ImageView unselectedImage = tabView.findViewById(R.id.imageViewTabUnSelected);
            int iconResId;
            // Unselecting only swaps the icons back and sends no action; the same -1 marker leaves
            // unknown positions untouched.
            switch (tab.getPosition()) {
                case 0:
                    iconResId = R.drawable.ic_home_un_selected_new;
                    break;
                case 1:
                    iconResId = R.drawable.ic_progress_un_selected_new;
                    break;
                case 2:
                    iconResId = R.drawable.ic_download_un_selected_new;
                    break;
                case 3:
                    iconResId = R.drawable.ic_favorite_un_selected_new;
                    break;
                default:
                    iconResId = -1;
                    break;
            }
            if (iconResId != -1) {
                unselectedImage.setImageResource(iconResId);
                selectedImage.setVisibility(View.GONE);
                unselectedImage.setVisibility(View.VISIBLE);
            }
        }
    }
}

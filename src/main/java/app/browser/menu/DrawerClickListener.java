/*
 * One click handler serves the main screen's drawer items, menu icons, tab shortcuts and URL bar
 * buttons. onClick compares the clicked view with views looked up through
 * MainActivity.findViewCached and runs the first branch that matches. When shouldClose is set, the
 * left drawer is closed before any branch runs, so a drawer item can close the drawer and then
 * open a dialog or screen. The listener keeps no state beyond the activity and that flag. Dialogs
 * and popup menus it opens or builds are stored on MainActivity fields such as rateUsDialogNew,
 * customDialog, browserPowerMenu and morePowerMenu.
 */
package app.browser.menu;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import app.actions.AdHelpersKt;
import app.dialog.DialogModel;
import app.dialog.RateUsDialog;
import app.dialog.RatingDialog;
import app.util.StringUtils;

import com.google.android.material.tabs.TabLayout;
import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;
import com.drasavik.downloadvideos.settings.PrivacyPolicy;
import com.drasavik.downloadvideos.settings.SettingsActivityDummy;

import java.util.ArrayList;
import java.util.Objects;

import kotlin.text.StringsKt;

public final class DrawerClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * When true, every click closes the left drawer first, whichever view was clicked.
     */
    public final boolean shouldClose;

    public DrawerClickListener(MainActivity mainActivity, boolean shouldClose) {
        this.activity = mainActivity;
        this.shouldClose = shouldClose;
    }

    @Override
    public final void onClick(View view) {
        if (this.shouldClose) {
            MainActivity mainActivity = this.activity;
            mainActivity.closeLeftDrawer();
        }
        // Views are compared with Objects.equals against each cached lookup. A view matching none
        // of these ids runs no branch, so the click does nothing beyond the optional drawer close.
        if (Objects.equals(view, this.activity.findViewCached(R.id.menuIcon))) {
            MainActivity mainActivity = this.activity;
            // If the drawer is already open the tap is ignored rather than opening it again; both
            // menu icons behave the same way.
            if (mainActivity.isLeftDrawerOpen()) {
                return;
            }
            ((DrawerLayout) mainActivity.findViewCached(R.id.drawer)).openDrawer(Gravity.START);
        } else if (Objects.equals(view, this.activity.findViewCached(R.id.menuIcon2))) {
            MainActivity mainActivity = this.activity;
            if (mainActivity.isLeftDrawerOpen()) {
                return;
            }
            ((DrawerLayout) mainActivity.findViewCached(R.id.drawer)).openDrawer(Gravity.START);
        } else {
            // Only the delete-all branch assigns this. Everywhere else it stays null, so no
            // confirmation dialog is shown.
            DialogModel dialogModel = null;
            if (Objects.equals(view, this.activity.findViewCached(R.id.moreIcon2))) {
                MainActivity mainActivity = this.activity;
                mainActivity.browserPowerMenu.showAsDropDown(mainActivity.findViewCached(R.id.moreIcon2));
                // A new BrowserMenuListener is attached on every tap.
                mainActivity.browserPowerMenu.setOnMenuItemClickListener(new BrowserMenuListener<>(mainActivity));
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.rateUsDrawer))) {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                // A fresh RateUsDialog is built on each tap and stored on the activity, then read
                // back through getRateUsDialog, so the dialog shown is the one just created.
                mainActivity.rateUsDialogNew = new RateUsDialog(mainActivity, new RateDialogListener(mainActivity, false));
                MainActivity.getRateUsDialog(this.activity).show();
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.settingsDrawer))) {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                mainActivity.startActivity(new Intent(mainActivity, SettingsActivityDummy.class));
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.shareAppDrawer))) {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", mainActivity.getResources().getString(R.string.app_name));
                    // trimIndent drops the blank first and last lines that the builder's leading
                    // and trailing newline segments produce.
                    intent.putExtra("android.intent.extra.TEXT", StringsKt.trimIndent(new StringBuilder()
                            .append("\n                ")
                            .append("\nHi! I Just checked this app in play store, You must try it out:\n\n")
                            .append("https://play.google.com/store/apps/details?id=com.example.app\n                ")
                            .toString()));
                    // The chooser lets the user pick the receiving app; the share subject is the
                    // app_name string.
                    mainActivity.startActivity(Intent.createChooser(intent, mainActivity.getResources().getString(R.string.share_title)));
                } catch (Exception ignored) {
                }
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.privacyPolicyDrawer))) {
                MainActivity mainActivity = this.activity;
                // The privacy policy screen opens only when the network check passes; otherwise a
                // toast is shown instead.
                if (mainActivity.isNetworkAvailable()) {
                    mainActivity.startActivity(new Intent(mainActivity, PrivacyPolicy.class));
                } else {
                    mainActivity.showToast(R.string.no_network_found);
                }
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.goToHomeDrawer))) {
                TabLayout tabLayout = (TabLayout) this.activity.findViewCached(R.id.tabLayout);
                // Selecting an already selected tab reaches onTabReselected, which
                // TabSelectionListener leaves empty. So when the first tab is current, the home
                // view is reset directly.
                if (tabLayout.getSelectedTabPosition() == 0) {
                    this.activity.resetToHome();
                    return;
                }
                TabLayout targetLayout = (TabLayout) this.activity.findViewCached(R.id.tabLayout);
                TabLayout sourceLayout = (TabLayout) this.activity.findViewCached(R.id.tabLayout);
                // Selecting tab 0 is a real selection change, so it is handled by the tab layout's
                // selection listeners.
                targetLayout.selectTab(sourceLayout.getTabAt(0), true);
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.goToSavedDrawer))) {
                TabLayout targetLayout = (TabLayout) this.activity.findViewCached(R.id.tabLayout);
                TabLayout sourceLayout = (TabLayout) this.activity.findViewCached(R.id.tabLayout);
                // Index 2 is the tab that TabSelectionListener maps to the saved action.
                targetLayout.selectTab(sourceLayout.getTabAt(2), true);
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.goToSubscriptionMain))) {
                AdHelpersKt.openPurchaseScreen(this.activity);
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.moreIconMain))) {
                MainActivity mainActivity = this.activity;
                mainActivity.morePowerMenu.showAsDropDown(mainActivity.findViewCached(R.id.moreIconMain));
                // A new MoreMenuItemListener is attached each time the more menu is shown.
                mainActivity.morePowerMenu.setOnMenuItemClickListener(new MoreMenuItemListener<>(mainActivity));
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.deleteAllBookmarks))) {
                MainActivity mainActivity = this.activity;
                TextView textView = (TextView) mainActivity.findViewCached(R.id.bookmarkTextView);
                // The same delete icon serves two panels. The bookmark panel's title decides
                // whether it clears bookmarks or closes all tabs.
                if (StringUtils.isStringResourceEqual(mainActivity, R.string.bookmarks, textView.getText().toString())) {
                    // An empty bookmark list gets a toast instead of a confirmation dialog, and
                    // dialogModel stays null.
                    if (mainActivity.bookmarks.isEmpty()) {
                        mainActivity.showToast(R.string.bookmark_already_empty);
                    } else {
                        // The two dialog branches differ only in their message string and the
                        // integer resource passed to DialogModel.
                        dialogModel = new DialogModel(mainActivity, new MainDialogListener(mainActivity), mainActivity.getResources().getString(R.string.deleteAllBookmarks), R.drawable.ic_delete_dialog_icon, mainActivity.getResources().getInteger(R.integer.deleteAllBookmarks), new ArrayList<>());
                    }
                } else {
                    dialogModel = new DialogModel(mainActivity, new MainDialogListener(mainActivity), mainActivity.getResources().getString(R.string.closeAllTabsMessage), R.drawable.ic_delete_dialog_icon, mainActivity.getResources().getInteger(R.integer.closeAllTabs), new ArrayList<>());
                }
                if (dialogModel != null) {
                    (mainActivity.customDialog = new RatingDialog(dialogModel)).show();
                }
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.rateUsMain))) {
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                // Same steps as the drawer's rate-us item.
                mainActivity.rateUsDialogNew = new RateUsDialog(mainActivity, new RateDialogListener(mainActivity, false));
                MainActivity.getRateUsDialog(this.activity).show();
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.goButton))) {
                // goButton submits the text of the web field, while goButton2 runs a search with
                // the urlBox field.
                MainActivity mainActivity = this.activity;
                EditText editText = (EditText) mainActivity.findViewCached(R.id.web);
                MainActivity.submitUrlFromView(mainActivity, editText);
            } else if (Objects.equals(view, this.activity.findViewCached(R.id.goButton2))) {
                MainActivity mainActivity = this.activity;
                EditText editText = (EditText) mainActivity.findViewCached(R.id.urlBox);
                MainActivity.searchFromView(mainActivity, editText);
            }
        }
    }
}

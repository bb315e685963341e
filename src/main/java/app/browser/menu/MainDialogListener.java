/*
 * Routes answers from the main activity's shared dialog by comparing the model's operation code
 * with integer resources for rating, delete-all-bookmarks, close-all-tabs and exit. A positive
 * answer carries out the action: rating, clearing the bookmarks table along with the in-memory
 * list and adapter, launching CloseAllTabsCoroutine on the main dispatcher, or finishing the app.
 * A negative answer finishes the app after the rating prompt, or dismisses the custom dialog for
 * delete and exit. Codes that match no branch are ignored.
 */
package app.browser.menu;

import android.content.SharedPreferences;

import com.video.downloader.mp4player.R;
import com.drasavik.downloadvideos.main.MainActivity;

import java.util.ArrayList;

import app.bookmarks.BookmarkDatabaseHelper;
import app.bookmarks.HistoryAdapter;
import app.browser.BrowserManager;
import app.dialog.DialogCallback;
import app.dialog.DialogModel;
import app.dialog.RatingDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class MainDialogListener implements DialogCallback {
    public final MainActivity activity;

    @Override
    public void onPositive(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        BookmarkDatabaseHelper helper;
        int toastId;

        // The codes are read from resources on every call; if two resources had the same value,
        // the earlier branch would take it.
        if (dialogModel.operation == activity.getResources().getInteger(R.integer.rateDialog)) {
            // The first element of operations holds the chosen rating, and only an element equal
            // to Integer 5 counts, so a 4 goes to the feedback email.
            boolean topRating = Intrinsics.areEqual(dialogModel.operations.get(0), 5);
            if (topRating) {
                activity.alreadyRated = true;
                SharedPreferences prefs = activity.mainPrefs;
                if (prefs != null) {
                    // The flag is set in memory and queued for prefs before the store listing
                    // opens; apply writes it in the background.
                    prefs.edit().putBoolean("alreadyRated", true).apply();
                    MainActivity.openPlayStoreListing(activity);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mainPrefs");
                    throw null;
                }
            } else {
                MainActivity.sendFeedbackEmail(activity);
            }
        } else if (dialogModel.operation == activity.getResources().getInteger(R.integer.deleteAllBookmarks)) {
            // The in-memory list, not the table, decides whether there is anything to delete.
            if (activity.bookmarks.isEmpty()) {
                toastId = R.string.bookmark_already_empty;
            } else {
                helper = activity.bookmarkDbHelper;
                if (helper != null) {
                    // Rows of the table named bookmarks are deleted, and then a new empty list
                    // replaces the activity's list and goes to the adapter.
                    helper.database.execSQL("DELETE FROM bookmarks");
                    activity.bookmarks = new ArrayList<>();
                    HistoryAdapter bookmarksAdaptor = activity.bookmarksAdaptor;
                    if (bookmarksAdaptor != null) {
                        bookmarksAdaptor.setBookmarks(activity.bookmarks);
                        toastId = R.string.allBookmarksDeleted;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("bookmarksAdaptor");
                        throw null;
                    }
                } else {
                    toastId = R.string.delete_failed;
                }
            }
            // One toast covers all three outcomes; an unset adapter throws before it is reached.
            activity.showToast(toastId);
        } else if (dialogModel.operation == activity.getResources().getInteger(R.integer.closeAllTabs)) {
            activity.closeRightDrawer();
            BrowserManager browserManager = activity.browserWindowManager;
            if (browserManager != null) {
                // With no windows, a toast says no tabs were found; a null manager does nothing
                // beyond closing the drawer.
                if (browserManager.windows.size() > 0) {
                    // A new scope on the main dispatcher runs the close step, and DEFAULT start
                    // schedules it rather than running it inline.
                    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CloseAllTabsCoroutine(null, activity));
                } else {
                    activity.showToast(R.string.no_tabs_found);
                }
            }
        } else if (dialogModel.operation == activity.getResources().getInteger(R.integer.exitDialog)) {
            activity.finishAffinity();
        }
    }

    @Override
    public void onNegative(DialogModel dialogModel) {
        Intrinsics.checkNotNullParameter(dialogModel, "dialogModel");
        RatingDialog dialog;
        if (dialogModel.operation == activity.getResources().getInteger(R.integer.rateDialog)) {
            // Declining the rating prompt finishes every activity in the task.
            activity.finishAffinity();
        } else if (dialogModel.operation == activity.getResources().getInteger(R.integer.deleteAllBookmarks)) {
            dialog = activity.customDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customDialog");
                throw null;
            }
            dialog.dismiss();
        } else if (dialogModel.operation == activity.getResources().getInteger(R.integer.exitDialog)) {
            dialog = activity.customDialog;
            if (dialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("customDialog");
                throw null;
            }
            dialog.dismiss();
        }
    }

    public MainDialogListener(MainActivity activity) {
        this.activity = activity;
    }
}

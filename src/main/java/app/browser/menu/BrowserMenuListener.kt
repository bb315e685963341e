/*
 * Dispatches taps on the browser's PowerMenu popup to MainActivity actions. onItemClick casts each
 * item to PopupMenuModel and closes the popup first. It then matches the item's title against
 * localized string resources to pick one branch: open a new tab, show the tab or bookmark panel,
 * copy the URL box text, bookmark the topmost browser window, or open history or settings. Because
 * matching goes by the displayed title, a title equal to none of these strings does nothing beyond
 * the dismiss.
 */
package app.browser.menu

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.browser.TouchableWebView
import com.drasavik.downloadvideos.history.HistoryActivityNew
import com.drasavik.downloadvideos.main.MainActivity
import com.drasavik.downloadvideos.settings.SettingsActivityDummy
import app.browser.tabs.PopupMenuModel
import com.skydoves.powermenu.OnMenuItemClickListener
import java.io.ByteArrayOutputStream

@Suppress("DEPRECATION")
class BrowserMenuListener<T>(@JvmField val activity: MainActivity) : OnMenuItemClickListener<T> {
    override fun onItemClick(position: Int, item: T) {
        // Items must be PopupMenuModel instances; any other type makes this cast throw
        // ClassCastException.
        val menuItem = item as PopupMenuModel
        activity.browserPowerMenu.dismiss()
        // Titles are compared with strings fetched at click time, so menu titles only match when
        // they were built from these same resources in the current locale.
        if (activity.resources.getString(R.string.new_tab) == menuItem.title) {
            activity.loadUrl(activity.defaultTitle)
        } else if (activity.resources.getString(R.string.all_tabs) == menuItem.title) {
            // The boolean picks the panel: false here under all_tabs, true below under bookmarks.
            MainActivity.updateBookmarkPanel(activity, false)
        } else if (activity.resources.getString(R.string.copy_link) == menuItem.title) {
            // The !! throws if the current layout has no urlBox view.
            val urlBox = activity.findViewById<EditText>(R.id.urlBox)!!
            val text = urlBox.text.toString()
            // An empty URL box copies nothing and only shows a toast.
            if (text.isEmpty()) {
                activity.showToast(R.string.no_link_found)
            } else {
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText(
                    activity.resources.getString(R.string.copied_text), text
                )
                clipboard.setPrimaryClip(clip)
                activity.showToast(R.string.text_copied)
            }
        } else if (activity.resources.getString(R.string.bookmarks) == menuItem.title) {
            MainActivity.updateBookmarkPanel(activity, true)
        } else if (activity.resources.getString(R.string.add_bookmark) == menuItem.title) {
            val manager = activity.browserWindowManager
            // Only the last entry in windows is bookmarked, as the current page; with no manager
            // or no windows nothing is saved and the no_bookmark_found toast is shown instead.
            if (manager != null && manager.windows != null && manager.windows.isNotEmpty()) {
                val window = manager.windows[manager.windows.size - 1]
                // Throws if that window has no view or its view has no page web view.
                val webView = window.view!!.findViewById<TouchableWebView>(R.id.page)!!
                var alreadyExist = false
                for (bookmark in activity.bookmarks) {
                    if (bookmark.url == webView.url) {
                        alreadyExist = true
                        break
                    }
                }
                if (alreadyExist) {
                    activity.showToast(R.string.bookmark_already_exist)
                } else {
                    val icon = webView.favicon
                    val title = webView.title
                    val url = webView.url
                    // byteArray stays null when there is no favicon or compression fails, so the
                    // icon column is written as null.
                    var byteArray: ByteArray? = null
                    val stream = ByteArrayOutputStream()
                    if (icon != null && icon.compress(Bitmap.CompressFormat.PNG, 100, stream)) {
                        byteArray = stream.toByteArray()
                    }
                    val helper = activity.bookmarkDbHelper!!
                    val tableName = helper.tableName
                    val db = helper.database
                    val contentValues = ContentValues()
                    contentValues.put("type", "link")
                    contentValues.put("icon", byteArray)
                    contentValues.put("title", title)
                    contentValues.put("link", url)
                    // The success toast follows the insert without reading the returned row id;
                    // loadBookmarks then refreshes activity.bookmarks so a second tap on the same
                    // page hits the duplicate check.
                    db.insert(tableName, null, contentValues)
                    activity.showToast(R.string.bookmark_added)
                    activity.loadBookmarks()
                }
            } else {
                activity.showToast(R.string.no_bookmark_found)
            }
        } else if (activity.resources.getString(R.string.history) == menuItem.title) {
            val intent = Intent(activity, HistoryActivityNew::class.java)
            // The historyOpenUnique request code pairs with HistoryItemCallback.onItemOpen, which
            // sends the chosen link back through setResult.
            activity.startActivityForResult(
                intent, activity.resources.getInteger(R.integer.historyOpenUnique)
            )
        } else if (activity.resources.getString(R.string.settings) == menuItem.title) {
            activity.startActivity(Intent(activity, SettingsActivityDummy::class.java))
        }
    }
}

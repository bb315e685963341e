/*
 * Reacts to taps on history rows in HistoryActivityNew. Opening a row first checks for an active
 * Wi-Fi or cellular network. It then returns the page link to the caller as an OK result under the
 * historyUrl key and finishes; without a network it only shows a toast. Deleting removes the
 * link's rows from the visited_pages table, then from the in-memory list, before handing that list
 * back to the adapter.
 */
package app.history

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.history.HistoryActivityNew

class HistoryItemCallback(@JvmField val activity: HistoryActivityNew) :
    HistoryAdapter.HistoryClickListener {
    override fun onItemOpen(visitedPage: VisitedPage) {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var connected = false
        // Same rule as the privacy-policy check in settings: from API 23 only Wi-Fi or cellular
        // transports count, and older versions fall back to NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            if (network != null) {
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                connected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ))
            }
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            if (networkInfo != null) {
                connected = networkInfo.isConnected
            }
        }
        if (connected) {
            val intent = Intent()
            // This extra is the result for the historyOpenUnique request that the browser menu
            // starts.
            intent.putExtra(activity.resources.getString(R.string.historyUrl), visitedPage.link)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        } else {
            activity.showToast(R.string.no_network_found)
        }
    }

    override fun onItemDelete(visitedPage: VisitedPage, position: Int) {
        // Deletes every row with this link, so repeated visits to one page go together; deletedRows is the
        // deleted row count.
        val deletedRows = activity.historyDatabase!!.database.delete(
            "visited_pages", "link = ?", arrayOf(visitedPage.link.toString())
        )
        // A zero count, such as a link already gone from the table, leaves the list and adapter
        // untouched and shows the failure toast.
        if (deletedRows > 0) {
            activity.showToast(R.string.item_deleted)
            // Every entry with this link is dropped, as its rows were.
            activity.visitedPages.removeAll { it.link == visitedPage.link }
            activity.historyAdaptor.setPages(activity.visitedPages)
        } else {
            activity.showToast(R.string.item_deleted_failed)
        }
    }

}

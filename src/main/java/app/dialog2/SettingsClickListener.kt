/*
 * Handles clicks on SettingsActivityDummy's views by comparing the clicked view with views fetched
 * through findViewById. The Wi-Fi switch flips activity.downloadWithWifi, swaps its icon and saves
 * the flag to the "DefaultBrowser" preferences. The clear-cache, clear-history and clear-cookies
 * rows each build a DialogModel with an operation code and SettingsDummyDialogCallback, then store
 * it in activity.customDialog and show it. Other rows send feedback mail, open the privacy policy
 * when a network is up, start the tutorial, go back or open the purchase screen. Only the
 * download-location and browser dropdowns fall through to the shared toggleExpand call at the end.
 */
package app.dialog2

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.settings.PrivacyPolicy
import com.drasavik.downloadvideos.settings.SettingsActivityDummy
import com.drasavik.downloadvideos.tutorial.TutorialActivity
import app.actions.openPurchaseScreen
import app.actions.showToast
import app.dialog.DialogModel
import app.dialog.RatingDialog

class SettingsClickListener(@JvmField val activity: SettingsActivityDummy) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A null view is ignored; views are looked up again on every click and compared by
        // equality, so each tap runs at most one branch.
        v?.let { v ->
            if (v == activity.findViewById<ImageView>(R.id.switchDownloadWifi)) {
                val switchIcon: Int
                // The if expression yields the new flag and sets the icon on the way; for example,
                // true becomes false with the inactive icon.
                activity.downloadWithWifi = if (activity.downloadWithWifi) {
                    switchIcon = R.drawable.ic_inactive_wifi_switch
                    false
                } else {
                    switchIcon = R.drawable.ic_active_wifi_switch
                    true
                }
                activity.findViewById<ImageView>(R.id.switchDownloadWifi)!!
                    .setImageResource(switchIcon)
                // Saving under the "downloadWithWifi" key in this private preferences file lets
                // the choice outlive the activity.
                val preferences = activity.getSharedPreferences("DefaultBrowser", Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putBoolean("downloadWithWifi", activity.downloadWithWifi)
                editor.apply()
                editor.commit()
            } else {
                // layout and image are assigned only by the two dropdown branches; every other
                // branch returns early, so the definite-assignment check holds for the
                // toggleExpand call at the end.
                val layout: ConstraintLayout
                val image: ImageView
                if (v == activity.findViewById<ImageView>(R.id.dropDownDownloadLocation)) {
                    layout = activity.findViewById(R.id.downloadLocationChild)!!
                    image = activity.findViewById(R.id.dropDownDownloadLocation)!!
                } else if (v == activity.findViewById<ImageView>(R.id.dropDownBrowser)) {
                    layout = activity.findViewById(R.id.browserChild)!!
                    image = activity.findViewById(R.id.dropDownBrowser)!!
                } else if (v == activity.findViewById<ImageView>(R.id.helpDropdown)) {
                    val helpLayout: ConstraintLayout = activity.findViewById(R.id.helpChild)!!
                    val helpDropdown: ImageView = activity.findViewById(R.id.helpDropdown)!!
                    // Help is toggled with the last argument true, unlike the false passed for the
                    // other two dropdowns at the end.
                    SettingsActivityDummy.toggleExpand(activity, helpLayout, helpDropdown, true)
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text6)) {

                    // The integer operation code tells the shared SettingsDummyDialogCallback
                    // which clear action this dialog confirms; the trailing empty list carries no
                    // extra values.
                    val dialogModel = DialogModel(activity, SettingsDummyDialogCallback(activity), activity.getStringResource(R.string.clear_cache_message), R.drawable.ic_delete_dialog_icon, activity.getIntegerResource(R.integer.clearCacheOp), arrayListOf())
                    // Replaces any dialog previously held in customDialog.
                    activity.customDialog = RatingDialog(dialogModel)
                    activity.customDialog?.show()
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text7)) {
                    val dialogModel = DialogModel(activity, SettingsDummyDialogCallback(activity), activity.getStringResource(R.string.clear_history_message), R.drawable.ic_delete_dialog_icon, activity.getIntegerResource(R.integer.clearBrowserHistoryOp), arrayListOf())
                    activity.customDialog = RatingDialog(dialogModel)
                    activity.customDialog?.show()
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text8)) {
                    val dialogModel = DialogModel(activity, SettingsDummyDialogCallback(activity), activity.getStringResource(R.string.clear_browser_cookies_message), R.drawable.ic_delete_dialog_icon, activity.getIntegerResource(R.integer.clearCookiesOp), arrayListOf())
                    activity.customDialog = RatingDialog(dialogModel)
                    activity.customDialog?.show()
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text11)) {
                    // Builds a feedback mail with one fixed recipient, a subject of the app name
                    // plus the feedback string, and a body prompt.
                    val recipients = arrayOf("feedback@mail.example")
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                    intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " " + activity.getString(R.string.feed_back))
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.write_feedback_here))
                    intent.type = "text/html"
                    // setPackage limits the intent to one mail app package, so the chooser offers
                    // a target only when that package is installed.
                    intent.setPackage("com.google.android.gm")
                    activity.startActivity(Intent.createChooser(intent, "Send mail"))
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text12)) {
                    // From API 23 the active network counts as connected only with a Wi-Fi or
                    // cellular transport, so an ethernet-only network counts as offline; older
                    // versions rely on the deprecated NetworkInfo.isConnected.
                    val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    var connected = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        val network = connectivityManager.activeNetwork
                        if (network != null) {
                            val capabilities = connectivityManager.getNetworkCapabilities(network)
                            connected = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR))
                        }
                    } else {
                        val networkInfo = connectivityManager.activeNetworkInfo
                        if (networkInfo != null) {
                            connected = networkInfo.isConnected
                        }
                    }
                    if (connected) {
                        activity.startActivity(Intent(activity, PrivacyPolicy::class.java))
                    } else {
                        showToast(activity, activity.resources.getString(R.string.no_network_found))
                    }
                    return
                } else if (v == activity.findViewById<TextView>(R.id.text10)) {
                    // Stores this activity's simple class name under the key read from the
                    // fromActivity string before starting the tutorial.
                    val editor = activity.tutorialPreferences.editor
                    editor.putString(activity.tutorialPreferences.getString(R.string.fromActivity), SettingsActivityDummy::class.java.simpleName).apply()
                    val intent = Intent(activity, TutorialActivity::class.java)
                    activity.startActivity(intent)

                    return
                } else if (v == activity.findViewById<ImageView>(R.id.backButtonSettings)) {
                    activity.onBackPressed()
                    return
                } else if (v == activity.findViewById<ImageView>(R.id.goToSubscriptionSettings)) {
                    openPurchaseScreen(activity)
                    return
                } else {
                    return
                }
                // Expands or collapses the selected child layout next to its dropdown arrow,
                // passing false where help passes true.
                SettingsActivityDummy.toggleExpand(activity, layout, image, false)
            }
        }
    }
}

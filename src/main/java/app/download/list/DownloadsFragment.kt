/*
 * Shows the download queue in a list, with an optional native-ad row mixed in, and drives the
 * download service from it. onCreateView builds the view and registers this fragment as the
 * DownloadManager's download and state listener. onViewCreated then sets the paused state from
 * whether the service runs, loads the list and wires up the menu and ads. reloadDownloads rebuilds
 * the list from DownloadStore and is the only place the ad row is inserted, so other methods treat
 * an ad at index 0 as an empty queue. The finish and failure callbacks reload and start the next
 * item, while a RepeatingTask refreshes progress until it is stopped.
 */
package app.download.list

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.isAlreadyPurchased
import app.actions.loadBannerAd
import app.actions.loadNativeAdWithCallback
import app.browser.menu.BaseFragment
import app.browser.tabs.PopupMenuHelper
import app.browser.tabs.PopupMenuModel
import app.download.DownloadItem
import app.download.RepeatingTask
import app.download.list2.DownloadAdapter
import app.storage.DownloadStore
import com.google.android.gms.ads.nativead.NativeAd
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.MenuBaseAdapter
import com.skydoves.powermenu.OnMenuItemClickListener
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.downloads.DownloadManager

class DownloadsFragment : BaseFragment(), DownloadManager.DownloadListener, DownloadManager.StateListener {
    private lateinit var myView: View
    /**
     * This is the store's own items list, since the as-cast in reloadDownloads does not copy it,
     * and it also holds the ad row while one is shown.
     */
    lateinit var downloads: ArrayList<DownloadItem>
    lateinit var queues: DownloadStore
    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyImage: LinearLayout
    private lateinit var downloadsAdaptor: DownloadAdapter
    private var progressTimer: RepeatingTask? = null
    @JvmField
    var nativeAd: NativeAd? = null
    private lateinit var popupMenuDownloads: CustomPowerMenu<PopupMenuModel, MenuBaseAdapter<PopupMenuModel>>
    /**
     * Starts true and is handed to the adapter on every reload.
     */
    var paused: Boolean = true


    /**
     * Starts the item at the head of the queue and begins the progress refresh; the flag is
     * changed on the UI thread.
     */
    fun startNextDownload() {

        // The ad row stands at the head only when no download is queued.
        if (downloads.isNotEmpty() && downloads[FIRST_INDEX].fileName != getString(R.string.download_ad)) {
            val item: DownloadItem = downloads.get(FIRST_INDEX)
            DownloadManager.start(requireActivity().application, item)
            requireActivity().runOnUiThread {
                paused = false
            }
            startProgressUpdates()
        } else {
            mainActivity.showToast(R.string.no_item_found)
        }
    }

    /**
     * Reuses an existing timer or creates one on the first call; either way the task runs once at
     * once on the calling thread while holding the timer's lock.
     */
    fun startProgressUpdates() {
        progressTimer?.let {
            synchronized(it) { it.task.run() }
        } ?: run {
            progressTimer = RepeatingTask(RefreshRunnable(this))
            progressTimer?.let {
                synchronized(it) { it.task.run() }
            }
        }
    }

    /**
     * Only removes pending posts of the task from its handler and keeps the timer for the next
     * start; it does nothing before the first start.
     */
    fun stopProgressUpdates() {
        progressTimer?.let {
            synchronized(it) {
                it.handler.removeCallbacks(it.task)
            }
        }
    }

    /**
     * Rebuilds the list from the stored queue; when mainActivity is null it skips all work and
     * leaves the views unchanged.
     */
    fun reloadDownloads() {
        if(mainActivity!=null){
            queues = DownloadStore.load(mainActivity)
            downloads = queues.items as ArrayList<DownloadItem>

            // Ad rows are stripped first so one is never added twice. After removeAt the index
            // steps back so the item that slid into slot i is checked too: with [A, ad, ad, B],
            // index 1 is checked again until B arrives there.
            var i = 0
            while (i < downloads.size) {
                if (downloads[i].fileName == mainActivity.resources.getString(R.string.download_ad)) {
                    downloads.removeAt(i)
                    i--
                }
                i++
            }

            // Number of ad placeholder items in the list
            var adCount = 0
            if (nativeAd != null) {
                // The ad goes at 0 when the queue is empty, otherwise at 1, right after the head
                // item.
                var adIndex = 0
                if (downloads.isNotEmpty()) {
                    adIndex = 1
                }
                val adItem = DownloadItem()
                adItem.fileName =
                    mainActivity.resources.getString(R.string.download_ad)
                adItem.page = ""
                adItem.chunked = false
                adItem.type = ""
                adItem.link = ""
                adItem.website = ""
                adItem.size = "0"
                downloads.add(adIndex, adItem)
                adCount = 1
            }

            // An ad row on its own counts as empty: no downloads plus an ad gives size 1 ==
            // adCount 1, so the empty image shows.
            if (downloads.size == adCount) {
                emptyImage.visibility = View.VISIBLE
            } else {
                emptyImage.visibility = View.GONE
            }

            // The adapter gets this same list reference, the paused flag and the ad, then rebinds
            // every row.
            downloadsAdaptor.downloads = downloads
            downloadsAdaptor.paused = paused
            downloadsAdaptor.nativeAd = nativeAd
            downloadsAdaptor.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        downloads = ArrayList()
        myView = inflater.inflate(R.layout.fragment_downloads, container, false)
        recyclerView = myView.findViewById(R.id.downloadsRecyclerview)!!
        emptyImage = myView.findViewById(R.id.emptyImageDownloads)!!
        // The adapter starts on its own empty list; reloadDownloads later swaps in the real one.
        downloadsAdaptor = DownloadAdapter(DownloadsAdapterListener(this), ArrayList(), requireContext(), paused)
        recyclerView.adapter = downloadsAdaptor

        // Each listener is a single field on the manager, set here and cleared in onDestroyView.
        DownloadManager.downloadListener = this
        DownloadManager.stateListener = this

        return myView
    }

    /**
     * Progress updates stop and both listeners are cleared before the view is released.
     */
    override fun onDestroyView() {
        stopProgressUpdates()
        DownloadManager.downloadListener = null
        DownloadManager.stateListener = null
        super.onDestroyView()
    }

    /**
     * Scans the running services for one whose class name equals DownloadManager's, and returns
     * false when ActivityManager cannot be obtained.
     */
    fun Context.isDownloadManagerRunning(): Boolean {
        val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        manager?.let {
            for (service in it.getRunningServices(Integer.MAX_VALUE)) {
                if (DownloadManager::class.java.name == service.service.className) {
                    return true
                }
            }
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The paused state is set before the first reload so that the adapter receives it.
        val isRunning = requireActivity().isDownloadManagerRunning()
        if (isRunning) {
            paused = false
            startProgressUpdates()
        }else {
            paused = true
            stopProgressUpdates()
        }

        reloadDownloads()
        context?.let {
            val progressTitle = view.findViewById<TextView>(R.id.titleProgress)!!
            progressTitle.text = it.resources.getString(R.string.in_progress)

            // The menu is only built when a context is available.
            popupMenuDownloads =
                PopupMenuHelper.createPowerMenu(it, resources.getInteger(R.integer.menu_downloads), R.layout.more_icon_items)
        }


        val moreAction:ImageView = view.findViewById(R.id.moreDownload1)!!
        moreAction.setOnClickListener {
            popupMenuDownloads.showAsDropDown(moreAction)
            // The listener is set again on each open. Items are matched by title against the three
            // string resources, and any other title does nothing.
            popupMenuDownloads.setOnMenuItemClickListener(OnMenuItemClickListener { _, item ->
                popupMenuDownloads.dismiss()
                val menuName = item.title

                when (menuName) {

                    resources.getString(R.string.pauseAll) -> {
                        pauseAll()
                    }

                    resources.getString(R.string.resumeAll) -> {
                        startNextDownload()
                    }

                    resources.getString(R.string.deleteAll) -> {
                        deleteAll()
                    }
                }
            })
        }

        context?.let {
            // For a purchase the banner is hidden and nativeAd is dropped, so no ad row is
            // inserted.
            if (isAlreadyPurchased(it)) {
                val bannerAdHolder = view.findViewById<FrameLayout>(R.id.bannerAdHolder)!!
                bannerAdHolder.visibility = View.GONE
                nativeAd = null
            } else {
                val bannerAdHolder = view.findViewById<FrameLayout>(R.id.bannerAdHolder)!!
                bannerAdHolder.visibility = View.VISIBLE
                // A native ad is requested only while none is held, but the banner loads on every
                // view creation.
                if (nativeAd == null) {
                    val nativeAdListener = AdListener(this)
                    val adUnitId = it.resources.getString(R.string.native_ad_progress)
                    loadNativeAdWithCallback(nativeAdListener, it, adUnitId)
                }
                val adLayout = view.findViewById<FrameLayout>(R.id.bannerAdLayout)!!
                loadBannerAd(adLayout, it)
            }
        }
        // This second reload reflects the nativeAd value decided above, because the first one ran
        // before the purchase check.
        reloadDownloads()
    }

    /**
     * Callbacks are handled on the UI thread. The service has already dropped the failed item
     * from the queue; the list is reloaded and the next one in the queue is started.
     */
    override fun onDownloadFailed() {
        // The reload must come before startNextDownload, which reads the head of the rebuilt list.
        requireActivity().runOnUiThread {
            stopProgressUpdates()
            reloadDownloads()
            startNextDownload()
        }
    }

    fun pauseAll() {
        // An ad row at the head means the queue is empty, because the ad goes to index 0 only when
        // nothing else is listed.
        if(downloads.isEmpty() || downloads[FIRST_INDEX].fileName == getString(R.string.download_ad)){
            mainActivity.showToast(R.string.no_item_found)
        }else{
            DownloadManager.pause()
            requireActivity().runOnUiThread {
                stopProgressUpdates()
                paused = true
                mainActivity.showToast(R.string.download_paused)
                reloadDownloads()
            }
        }
    }

    /**
     * The menu's delete all: like a row's delete, for every row at once, after the running
     * download stops.
     */
    fun deleteAll() {
        DownloadManager.pause()
        stopProgressUpdates()
        paused = true
        // Clearing downloads empties the store's own list, which save then writes out; the reload
        // adds the ad row back if an ad is held.
        downloads.clear()
        queues.save(activity)
        reloadDownloads()
    }

    /**
     * The service has already recorded the finished item in the completed store as "name.type"
     * and taken it out of the queue; the list is reloaded and the next one started.
     */
    override fun onDownloadFinished() {
        // The same sequence as the failure path: stop the refresh, reload, then start the new
        // head.
        requireActivity().runOnUiThread {
            stopProgressUpdates()
            reloadDownloads()
            startNextDownload()
        }
    }

    companion object {
        /**
         * Index of the queue head, where a real download or, for an empty queue, the ad row sits.
         */
        const val FIRST_INDEX: Int = 0
    }
}

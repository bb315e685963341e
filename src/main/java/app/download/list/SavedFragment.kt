/*
 * Shows the completed downloads kept in CompletedStore as a list and a two-column grid, keeping
 * only entries whose files still exist in the download directory. reloadVideos rebuilds
 * savedVideosList and savedVideosGrid from storage, and updateLists then inserts ad placeholder
 * rows, hands both lists to their adapters, counts selections and sets the toolbar icons.
 * SavedClickListener changes selection and view mode through these public fields, and
 * deleteIndexVideo deletes files one by one before reloading. The lateinit views are bound in
 * onViewCreated, and the methods that touch them need that binding done first.
 */
package app.download.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.isAlreadyPurchased
import app.actions.loadBannerAd
import app.actions.loadNativeAdWithCallback
import app.browser.menu.BaseFragment
import app.dialog.RatingDialog
import app.dialog.WaitDialog
import app.download.list2.SavedVideoGridAdapter
import app.download.list2.SavedVideoListAdapter
import app.favorites.FavoriteDbHelper
import app.storage.CompletedStore
import com.google.android.gms.ads.nativead.NativeAd
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.downloads.DownloadManager
import app.download.VideoItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows completed downloads as a list or a two-column grid, both built from the same VideoItem
 * objects, with ad placeholder rows inserted by updateLists.
 */
class SavedFragment : BaseFragment() {

    companion object {
        /**
         * Shows exactly one of the two RecyclerViews and highlights the matching icon; both
         * adapters stay filled, so switching reloads nothing.
         */
        fun setViewMode(fragment: SavedFragment, isList: Boolean) {
            if (isList) {
                fragment.listViewIcon.setImageResource(R.drawable.ic_list_view_saved_selected)
                fragment.gridViewIcon.setImageResource(R.drawable.ic_grid_view_saved_un_selected)
                fragment.recyclerViewSavedList.visibility = View.VISIBLE
                fragment.recyclerViewSavedGrid.visibility = View.GONE
            } else {
                fragment.listViewIcon.setImageResource(R.drawable.ic_list_view_saved_un_selected)
                fragment.gridViewIcon.setImageResource(R.drawable.ic_grid_view_saved_selected)
                fragment.recyclerViewSavedList.visibility = View.GONE
                fragment.recyclerViewSavedGrid.visibility = View.VISIBLE
            }
        }
    }

    lateinit var myView: View
    lateinit var savedVideosList: ArrayList<VideoItem>
    lateinit var savedVideosGrid: ArrayList<VideoItem>
    lateinit var favoriteSQLite: FavoriteDbHelper
    lateinit var favoriteList: ArrayList<VideoItem>
    lateinit var recyclerViewSavedList: RecyclerView
    lateinit var recyclerViewSavedGrid: RecyclerView
    lateinit var selectAllIcon: ImageView
    lateinit var deleteAllIcon: ImageView
    lateinit var listViewIcon: ImageView
    lateinit var gridViewIcon: ImageView
    /**
     * Recomputed from scratch on every updateLists call from the list's selected flags.
     */
    var selectedCount = 0
    lateinit var emptyImage: LinearLayout
    lateinit var savedAdaptorList: SavedVideoListAdapter
    lateinit var savedAdaptorGrid: SavedVideoGridAdapter
    lateinit var completedVideos: CompletedStore
    lateinit var deleteDialog: RatingDialog
    lateinit var progressDialog: WaitDialog
    var lastPosition = 0
    /**
     * While null, onViewCreated requests a native ad and updateLists puts no placeholder into the
     * list view.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Both lists start empty so the lateinit fields hold a value before onViewCreated fills
        // them.
        savedVideosList = ArrayList()
        savedVideosGrid = ArrayList()
        // Created here because deleteIndexVideo shows progress through it.
        progressDialog = WaitDialog(getMainActivity()!!)
        myView = inflater.inflate(R.layout.fragment_downloads, container, false)
        return myView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Returns before binding anything when the fragment has no context.
        val context = context ?: return

        recyclerViewSavedList = myView.findViewById(R.id.downloadsRecyclerview)!!
        recyclerViewSavedGrid = myView.findViewById(R.id.downloadsRecyclerviewGrid)!!
        emptyImage = myView.findViewById(R.id.emptyImageDownloads)!!
        listViewIcon = myView.findViewById(R.id.moreDownload1)!!
        gridViewIcon = myView.findViewById(R.id.moreDownload2)!!
        deleteAllIcon = myView.findViewById(R.id.moreDownload3)!!
        selectAllIcon = myView.findViewById(R.id.moreDownload4)!!

        favoriteSQLite = FavoriteDbHelper(context)

        // Each adapter gets its own SavedVideoActions wrapping this fragment.
        savedAdaptorList = SavedVideoListAdapter(SavedVideoActions(this), context)
        savedAdaptorGrid = SavedVideoGridAdapter(SavedVideoActions(this), context)

        val gridLayoutManager = GridLayoutManager(context, 2)
        // VideoSpanSizeLookup decides how many of the two columns each grid cell takes.
        gridLayoutManager.spanSizeLookup = VideoSpanSizeLookup(gridLayoutManager)
        recyclerViewSavedGrid.layoutManager = gridLayoutManager

        recyclerViewSavedList.adapter = savedAdaptorList
        recyclerViewSavedGrid.adapter = savedAdaptorGrid

        deleteAllIcon.setImageResource(R.drawable.ic_delete_new)
        // The numbers passed to SavedClickListener select its when branches: 0 delete, 1 list, 2
        // grid, 3 select-all.
        deleteAllIcon.setOnClickListener(SavedClickListener(0, this))

        gridViewIcon.visibility = View.VISIBLE
        listViewIcon.setImageResource(R.drawable.ic_list_view_saved_selected)
        gridViewIcon.setImageResource(R.drawable.ic_grid_view_saved_un_selected)
        listViewIcon.setOnClickListener(SavedClickListener(1, this))
        gridViewIcon.setOnClickListener(SavedClickListener(2, this))
        selectAllIcon.setOnClickListener(SavedClickListener(3, this))

        // Videos are loaded before the purchase check, and updateLists runs last so the
        // placeholders match the final purchase and ad state.
        reloadVideos()

        if (isAlreadyPurchased(context)) {
            requireView().findViewById<FrameLayout>(R.id.bannerAdHolder)!!.visibility = View.GONE
            // Clearing the native ad keeps updateLists from inserting a list placeholder for
            // purchased users.
            nativeAd = null
        } else {
            requireView().findViewById<FrameLayout>(R.id.bannerAdHolder)!!.visibility = View.VISIBLE
            // A native ad already held by the fragment is reused, so a new request is made only
            // when none is loaded.
            if (nativeAd == null) {
                val listener = AdLoadListener(this)
                val adUnitId = context.resources.getString(R.string.native_ad_progress)
                loadNativeAdWithCallback(listener, context, adUnitId)
            }

            val adView = requireView().findViewById<FrameLayout>(R.id.bannerAdLayout)!!
            loadBannerAd(adView, context)
        }

        updateLists()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Placeholders are recognised only by their name equalling the download_ad string, which is
     * why updateLists and the select-all toggle compare names.
     */
    fun createAdPlaceholder(): VideoItem {
        val adPlaceholder = VideoItem()
        adPlaceholder.name = getMainActivity()!!.resources.getString(R.string.download_ad)
        return adPlaceholder
    }

    fun updateSelectAllIcon(selected: Boolean) {
        selectAllIcon.setImageResource(
            if (selected) R.drawable.ic_select_all_selected
            else R.drawable.ic_select_all_un_selected
        )
    }

    /**
     * Selection mode swaps the view-mode icons for the delete and select-all icons; leaving it
     * swaps them back.
     */
    fun updateActionIcons(visible: Boolean) {
        if (visible) {
            deleteAllIcon.visibility = View.VISIBLE
            selectAllIcon.visibility = View.VISIBLE
            listViewIcon.visibility = View.GONE
            gridViewIcon.visibility = View.GONE
        } else {
            deleteAllIcon.visibility = View.GONE
            selectAllIcon.visibility = View.GONE
            listViewIcon.visibility = View.VISIBLE
            gridViewIcon.visibility = View.VISIBLE
        }
    }

    /**
     * Loads favourites and the stored completed items, then keeps only items whose file exists in
     * the download directory and writes a new store holding the name and link of each kept item.
     */
    fun reloadVideos() {
        favoriteList = favoriteSQLite.loadFavorites()
        completedVideos = CompletedStore.load(activity)
        val completedVideoStore = CompletedStore()
        // For now savedVideosGrid points at the same list object; the loops below build two
        // separate filtered lists from it.
        savedVideosList = completedVideos.items as ArrayList<VideoItem>
        savedVideosGrid = savedVideosList

        val partialList = ArrayList<VideoItem>()
        val partialGrid = ArrayList<VideoItem>()

        val downloadDirectory = DownloadManager.getDownloadDirectory()

        // With no download directory both lists end up empty and an empty store is saved.
        if (downloadDirectory != null) {
            // Keep only videos whose files still exist and rebuild the completed store from them
            for (video in savedVideosList) {
                val fileLocation = File(downloadDirectory, video.name)
                if (fileLocation.exists()) {
                    partialList.add(video)
                    val completedVideoItem = VideoItem()
                    completedVideoItem.name = video.name
                    completedVideoItem.link = video.link
                    completedVideoStore.items.add(completedVideoItem)
                    completedVideoStore.save(context)
                }
            }
            for (video in savedVideosGrid) {
                val fileLocation = File(downloadDirectory, video.name)
                if (fileLocation.exists()) {
                    partialGrid.add(video)
                }
            }
        }
        // The two filtered lists are separate but share the same VideoItem objects, so selection
        // flags are shared between list and grid.
        savedVideosList = partialList
        savedVideosGrid = partialGrid
        completedVideoStore.save(context)
        // Reloads the store just written, so completedVideos matches the filtered list.
        completedVideos = CompletedStore.load(context)
    }

    fun updateLists() {
        // Returns without touching the views when there is no main activity.
        val activity = getMainActivity() ?: return
        val adName = activity.resources.getString(R.string.download_ad)
        // Remove old ad placeholders before inserting new ones
        var i = 0
        while (i < savedVideosList.size) {
            if (savedVideosList[i].name == adName) {
                savedVideosList.removeAt(i)
                // Stepping i back makes the element that shifted into slot i be checked next; with
                // [ad, ad, v] both placeholders are removed at index 0.
                i--
            }
            i++
        }
        var hasAd = false
        if (nativeAd != null) {
            // The list placeholder goes second, or first when there are no videos: [a, b] becomes
            // [a, ad, b].
            val adIndex = if (savedVideosList.isNotEmpty()) 1 else 0
            savedVideosList.add(adIndex, createAdPlaceholder())
            hasAd = true
        }
        // The empty image shows when the list holds nothing but the placeholder, or nothing at
        // all.
        emptyImage.visibility = if (savedVideosList.size == if (hasAd) 1 else 0) View.VISIBLE else View.GONE

        savedAdaptorList.savedVideosList = savedVideosList
        savedAdaptorList.favoriteVideos = favoriteList
        savedAdaptorList.nativeAd = nativeAd
        savedAdaptorList.notifyDataSetChanged()

        i = 0
        while (i < savedVideosGrid.size) {
            if (savedVideosGrid[i].name == adName) {
                savedVideosGrid.removeAt(i)
                i--
            }
            i++
        }
        // Grid placeholders depend only on the purchase state, not on nativeAd. With one video two
        // placeholders are appended, giving [v, ad, ad]; with two or more, one goes at index 2, so
        // [a, b, c] becomes [a, b, ad, c]; an empty grid gets none.
        if (!isAlreadyPurchased(context!!)) {
            if (savedVideosGrid.size == 1) {
                savedVideosGrid.add(createAdPlaceholder())
                savedVideosGrid.add(createAdPlaceholder())
            } else if (savedVideosGrid.size >= 2) {
                savedVideosGrid.add(2, createAdPlaceholder())
            }
        }
        savedAdaptorGrid.savedVideosList = savedVideosGrid
        savedAdaptorGrid.nativeAd = nativeAd
        savedAdaptorGrid.notifyDataSetChanged()

        selectedCount = 0
        // Only the list is counted; the grid holds the same video objects, so its flags agree.
        for (video in savedVideosList) {
            if (video.selected) {
                selectedCount++
            }
        }
        // The list placeholder is created fresh on each call, so any selected flag set on the
        // previous one is dropped. With no videos, nothing is selected and the selection icons
        // stay hidden.
        val videoCount = if (hasAd) savedVideosList.size - 1 else savedVideosList.size
        if (videoCount > 0 && selectedCount == videoCount) {
            updateActionIcons(true)
            updateSelectAllIcon(true)
        } else {
            updateActionIcons(selectedCount != 0)
            updateSelectAllIcon(false)
        }
    }

    /**
     * Deletes files from index to the end, one call per item, so recursion depth equals the number
     * of items. Each element must be a VideoItem.
     */
    suspend fun deleteIndexVideo(index: Int, videos: ArrayList<Any>) {
        if (index == videos.size) {
            // By now the deleted files are gone, so reloadVideos drops their entries from both
            // lists and from the saved store.
            reloadVideos()
            withContext(Dispatchers.Main) {
                updateLists()
                progressDialog.dismiss()
            }
            return
        } else {
            val message = "Deleting ${(videos[index] as VideoItem).name} ..."
            // Dialog updates switch to the main thread, while the file deletion below stays on the
            // caller's dispatcher.
            withContext(Dispatchers.Main) {
                progressDialog.showMessage(message)
            }
            val downloadDirectory = DownloadManager.getDownloadDirectory()
            // Only the file is deleted here; its store entry disappears when reloadVideos later
            // finds the file missing.
            if (downloadDirectory != null) {
                val videoLocation = File(downloadDirectory, (videos[index] as VideoItem).name)
                if (videoLocation.exists()) {
                    videoLocation.delete()
                }
            }
        }
        // Moves on to the next index; an empty list goes straight to the reload branch on the
        // first call.
        deleteIndexVideo(index + 1, videos)
    }
}

/*
 * Shows the user's saved favorite videos in a list and a two-column grid, read from a favorites
 * database, with ad placeholder rows mixed into both. onViewCreated binds the toolbar icons and
 * adapters, then calls loadFavorites to read the database and drop entries whose files are gone.
 * updateVideoLists then rebuilds both lists with placeholders and updates the selection toolbar.
 * Confirming removal hands the selected items to deleteIndexVideo, which deletes them one at a
 * time on an IO coroutine, then reloads and redraws on the main thread. Selection flags are read
 * only from the list copy, so that copy drives the selection toolbar.
 */
package app.favorites

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.isAlreadyPurchased
import app.actions.loadBannerAd
import app.actions.loadNativeAdWithCallback
import app.browser.menu.BaseFragment
import app.dialog.DialogCallback
import app.dialog.DialogModel
import app.dialog.RatingDialog
import app.dialog.WaitDialog
import app.download.VideoItem
import com.google.android.gms.ads.nativead.NativeAd
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.downloads.DownloadManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FavoritesFragment: BaseFragment(){

    private lateinit var emptyImage : LinearLayout
    lateinit var favoriteDatabase: FavoriteDbHelper

    /**
     * Database favorites plus, after updateVideoLists, at most one ad placeholder; every selection
     * count and the delete dialog read from this list.
     */
    lateinit var favoriteVideosList : ArrayList<VideoItem>
    private lateinit var recyclerViewSavedList: RecyclerView

    /**
     * Filled by its own loadFavorites call and given its own placeholders, which depend on
     * purchase state rather than on nativeAd.
     */
    private lateinit var favoriteVideosGrid : ArrayList<VideoItem>
    private lateinit var recyclerViewSavedGrid: RecyclerView

    private var selectedCount : Int = 0
    /**
     * The index in the selected list where deleteIndexVideo starts; nothing in this class changes
     * it from 0, so a removal covers the whole selection.
     */
    var deleteStartIndex = 0
    private lateinit var favoriteAdaptorList: SavedListAdapter
    private lateinit var favoriteAdaptorGrid: SavedGridAdapter

    lateinit var myView : View
    /**
     * When non-null, updateVideoLists inserts one list placeholder and passes the ad to both
     * adapters; onViewCreated sets it to null for users who have purchased.
     */
    @JvmField
    var nativeAd: NativeAd? = null

    lateinit var removeDialog : RatingDialog
    private lateinit var progressDialog: WaitDialog

    private lateinit var listViewIcon: ImageView

    private lateinit var gridViewIcon: ImageView
    private lateinit var deleteAllIcon: ImageView
    private lateinit var selectAllIcon: ImageView

    companion object {
        private const val defaultIndex = 0
        /**
         * Switches only the visibility of the two recyclers and the icon highlight; both keep
         * their adapters and data, so switching needs no reload.
         */
        fun setViewMode(fragment: FavoritesFragment,isListView : Boolean) {
            if (isListView) {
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Both lists start empty so they are initialized before onViewCreated replaces them; the
        // wait dialog is created here because deleteIndexVideo and the dialog listener show it
        // later.
        favoriteVideosList =  arrayListOf()
        favoriteVideosGrid = arrayListOf()
        progressDialog = WaitDialog(mainActivity)

        myView = inflater.inflate(R.layout.fragment_downloads, container, false)

        return myView
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val context = this.context
        // Views and adapters are bound only inside this branch, and later calls to
        // updateVideoLists and setViewMode rely on it having run.
        if (context != null) {

            recyclerViewSavedList = myView.findViewById(R.id.downloadsRecyclerview)!!
            recyclerViewSavedGrid = myView.findViewById(R.id.downloadsRecyclerviewGrid)!!

            emptyImage = myView.findViewById(R.id.emptyImageDownloads)!!

            listViewIcon = myView.findViewById(R.id.moreDownload1)!!
            gridViewIcon = myView.findViewById(R.id.moreDownload2)!!

            deleteAllIcon = myView.findViewById(R.id.moreDownload3)!!
            selectAllIcon = myView.findViewById(R.id.moreDownload4)!!

            val title = requireView().findViewById<TextView>(R.id.titleProgress)!!
            title.text = context.resources.getString(R.string.favorites)

            val layoutManager = GridLayoutManager(this.context, 2)
            // Two columns; the span of each position is decided by GridSpanSizeLookup.
            layoutManager.spanSizeLookup = GridSpanSizeLookup(layoutManager)
            recyclerViewSavedGrid.layoutManager = layoutManager

            // Each adapter gets its own FavoriteActions wrapping this fragment.
            favoriteAdaptorList = SavedListAdapter(FavoriteActions(this),context)
            favoriteAdaptorGrid = SavedGridAdapter(FavoriteActions(this),context)

            recyclerViewSavedList.adapter = favoriteAdaptorList
            recyclerViewSavedGrid.adapter = favoriteAdaptorGrid

            deleteAllIcon.setImageResource(R.drawable.ic_delete_new)
            deleteAllIcon.setOnClickListener {
                // Collects the flagged items. For example, three flagged items give "Do you want
                // to remove 3 item(s) ?", and that same list travels in the DialogModel for the
                // listener to cast back.
                val list = arrayListOf<Any>()
                favoriteVideosList.forEach {
                    if (it.selected) {
                        list.add(it)
                    }
                }
                if (list.isEmpty()) {
                    mainActivity.showToast(R.string.no_item_selected)
                } else {

                    val message = "Do you want to remove " + list.size + " item(s) ? "
                    val dialogModel = DialogModel(
                        mainActivity,
                        app.favorites.FavoritesDialogListener(this),
                        message,
                        R.drawable.ic_delete_dialog_icon,
                        resources.getInteger(R.integer.deleteMultipleSavedVideo),
                        list
                    )

                    removeDialog = RatingDialog(dialogModel)
                    removeDialog.show()
                }
            }

            // Starts in list mode, which matches the recycler visibility set up by the layout.
            gridViewIcon.visibility = View.VISIBLE
            listViewIcon.setImageResource(R.drawable.ic_list_view_saved_selected)
            gridViewIcon.setImageResource(R.drawable.ic_grid_view_saved_un_selected)

            listViewIcon.setOnClickListener {
                setViewMode(this, true)
            }

            gridViewIcon.setOnClickListener {
                setViewMode(this, false)
            }

            selectAllIcon.setOnClickListener {
                // The first pass flags every item and notes whether any non-placeholder item was
                // still unflagged. If none was, the second pass clears every flag, so the icon
                // toggles. With 3 videos and 2 flagged, one press flags all 3, and the next press
                // clears them.
                var isAllSelected = true
                var list = arrayListOf<VideoItem>()
                favoriteVideosList.forEach {
                    if (it.selected == false && it.name != resources.getString(R.string.download_ad)) {
                        isAllSelected = false
                    }
                    it.selected = true
                    list.add(it)
                }
                if (isAllSelected) {
                    list = arrayListOf()
                    favoriteVideosList.forEach {
                        it.selected = false
                        list.add(it)
                    }
                }
                favoriteVideosList = list
                updateVideoLists()
            }

            // Must exist before loadFavorites, which reads and prunes through it.
            favoriteDatabase = FavoriteDbHelper(context)

            loadFavorites()

            val mContext = this.context
            if (mContext != null) {
                val adHolder = requireView().findViewById<FrameLayout>(R.id.bannerAdHolder)!!
                // Purchased users get no ads. Otherwise a native ad is requested only when none is
                // held yet, and a banner is requested on every call.
                if (isAlreadyPurchased(mContext)) {
                    adHolder.visibility = View.GONE
                    nativeAd = null
                } else {
                    adHolder.visibility = View.VISIBLE
                    if (nativeAd == null) {
                        val adListener = AdLoadListener(this)
                        loadNativeAdWithCallback(
                            adListener,
                            context = mContext,
                            adUnitId = mContext.resources.getString(R.string.native_ad_progress)
                        )
                    }
                    val bannerAdLayout =
                        requireView().findViewById<FrameLayout>(R.id.bannerAdLayout)!!
                    loadBannerAd(bannerAdLayout, mContext)
                }

            }

            // Runs without waiting for the native ad, so the list first appears without its
            // placeholder.
            updateVideoLists()
        }
    }


    /**
     * A placeholder is recognized only by its name matching the download_ad string;
     * updateVideoLists removes placeholders by that same comparison.
     */
    private fun createAdItem(): VideoItem {
        return VideoItem().apply {
            this.name = mainActivity!!.resources.getString(R.string.download_ad)
        }
    }

    fun loadFavorites() {
        // Each field takes the result of its own loadFavorites call. Pruning then deletes by link,
        // so both fields are loaded again afterwards to reflect the pruned database.
        favoriteVideosList = favoriteDatabase.loadFavorites() as ArrayList<VideoItem>
        favoriteVideosGrid = favoriteDatabase.loadFavorites() as ArrayList<VideoItem>
        val currentDir = DownloadManager.getDownloadDirectory()

        // Drop favorites whose file no longer exists in the download folder
        if (currentDir != null) {
            // With no download directory, nothing is pruned and every stored favorite is shown.
            favoriteVideosList.forEach {
                val favoriteFile = File(currentDir, it.name)
                if (!favoriteFile.exists()) {
                    favoriteDatabase.deleteFavorite(it.link)
                }
            }
        }

        favoriteVideosList = favoriteDatabase.loadFavorites() as ArrayList<VideoItem>
        favoriteVideosGrid = favoriteDatabase.loadFavorites() as ArrayList<VideoItem>

    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateVideoLists() {
        if (getMainActivity() != null) {

            // Remove ad placeholders added by a previous update
            var index = 0
            while (index < favoriteVideosList.size){
                if (favoriteVideosList[index].name == mainActivity!!.resources.getString(R.string.download_ad)){
                    favoriteVideosList.removeAt(index)
                    // Stepping back re-checks the slot that the next element shifted into. For
                    // example, [ad, ad, v] loses both ads.
                    index--
                }
                index++
            }

            var placeholderCount = 0
            // The ad goes after the first favorite, or at the top when there are none.
            // placeholderCount lets the empty check and the select-all count ignore it. For
            // example, an ad with no favorites gives size 1, which equals placeholderCount, so the
            // empty image is shown.
            if (nativeAd != null) {
                if (favoriteVideosList.isNotEmpty()){
                    val ad = createAdItem()
                    favoriteVideosList.add(1,ad)
                }
                else{
                    val ad = createAdItem()
                    favoriteVideosList.add(0,ad)
                }

                placeholderCount = 1

            }

            if (favoriteVideosList.size == placeholderCount) {
                emptyImage.visibility = View.VISIBLE
            } else {
                emptyImage.visibility = View.GONE
            }

            favoriteAdaptorList.savedVideos = favoriteVideosList
            favoriteAdaptorList.nativeAd = nativeAd
            favoriteAdaptorList.notifyDataSetChanged()

            var gridIndex = 0
            while (gridIndex < favoriteVideosGrid.size){
                if (favoriteVideosGrid[gridIndex].name == mainActivity!!.resources.getString(R.string.download_ad)){
                    favoriteVideosGrid.removeAt(gridIndex)
                    gridIndex--
                }
                gridIndex++
            }
            // In the two-column grid, a single favorite is followed by two placeholders, making 3
            // items. Two or more favorites get one placeholder at index 2, the start of the second
            // row. No favorites means no placeholder.
            if (!isAlreadyPurchased(context!!)) {
                if (favoriteVideosGrid.size == 1) {
                    favoriteVideosGrid.add(createAdItem())
                    favoriteVideosGrid.add(createAdItem())
                } else if (favoriteVideosGrid.size >= 2) {
                    favoriteVideosGrid.add(2, createAdItem())
                }
            }


            favoriteAdaptorGrid.nativeAd = nativeAd
            favoriteAdaptorGrid.savedVideos = favoriteVideosGrid
            favoriteAdaptorGrid.notifyDataSetChanged()

            selectedCount = 0
            favoriteVideosList.forEach { if (it.selected) selectedCount++ }
            // The count excludes the list placeholder. For example, 4 favorites plus an ad with 4
            // flagged lights the select-all icon, and the early return keeps the final line from
            // clearing it.
            val listSize = favoriteVideosList.size - placeholderCount
            if (selectedCount == 0) {
                setSelectionToolbar(false)
            } else {
                setSelectionToolbar(true)
                if (selectedCount == listSize) {
                    setSelectAllIcon(true)
                    return
                }
            }
            setSelectAllIcon(false)
        }
    }


    /**
     * Each call deletes list[index] by link and recurses with index + 1. When index reaches
     * list.size, it reloads, redraws and dismisses the dialog on Main. Starting at 0 with 2 items,
     * it deletes items 0 and 1, then finishes at 2. Database calls run on the caller's dispatcher,
     * and each message update switches to Main. An index above list.size would fail on
     * list[index].
     */
    suspend fun deleteIndexVideo(index: Int, list: ArrayList<VideoItem>) {
        if (index ==  list.size){
            loadFavorites()
            withContext(Dispatchers.Main) {
                updateVideoLists()
                progressDialog.dismiss()
            }
            return
        }
        val message = "Removing ${list[index].name} ..."
        withContext(Dispatchers.Main) {
            progressDialog.showMessage(message)
        }

        favoriteDatabase.deleteFavorite(list[index].link)
        deleteIndexVideo(index = (index + 1),list = list)
    }


    private fun setSelectAllIcon(isAllSelected: Boolean) {
        selectAllIcon.setImageResource(
            if (isAllSelected) R.drawable.ic_select_all_selected
            else R.drawable.ic_select_all_un_selected
        )
    }


    /**
     * Any selection swaps the view-mode icons for the delete and select-all icons; clearing the
     * selection swaps them back.
     */
    private fun setSelectionToolbar(hasSelection: Boolean) {
        if (hasSelection) {
            deleteAllIcon.visibility = View.VISIBLE
            selectAllIcon.visibility = View.VISIBLE
            gridViewIcon.visibility = View.GONE
            listViewIcon.visibility = View.GONE
        } else {
            deleteAllIcon.visibility = View.GONE
            selectAllIcon.visibility = View.GONE
            gridViewIcon.visibility = View.VISIBLE
            listViewIcon.visibility = View.VISIBLE
        }
    }


    /**
     * Removal starts from onNegative; onPositive only closes the dialog.
     */
    class FavoritesDialogListener(private val fragment: FavoritesFragment) : DialogCallback {

        override fun onPositive(dialogModel: DialogModel) {
            fragment.removeDialog.dismiss()
        }

        override fun onNegative(dialogModel: DialogModel) {
            // Shown before the launch so progress messages have a visible dialog; deleteIndexVideo
            // dismisses it when the last item is done.
            fragment.progressDialog.show()

            CoroutineScope(Dispatchers.IO).launch {
                // Removal runs off the main thread, starting at deleteStartIndex and walking to the end
                // of the list.
                fragment.deleteIndexVideo(fragment.deleteStartIndex, dialogModel.operations as ArrayList<VideoItem>)
            }
            // Runs right after launch without waiting, so the confirmation closes while deletion
            // continues in the background.
            fragment.removeDialog.dismiss()

        }
    }


}

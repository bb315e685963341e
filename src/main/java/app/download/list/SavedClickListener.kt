/*
 * Handles taps on the saved-videos toolbar icons, with the action code given at construction
 * picking the behaviour: 0 asks to delete the selected items, 1 and 2 switch between list and grid
 * view, and 3 toggles select-all. It reads and replaces the fragment's savedVideosList and calls
 * back into the fragment to show dialogs and refresh adapters and icons.
 */
package app.download.list

import android.view.View
import com.video.downloader.mp4player.R
import app.dialog.DialogModel
import app.dialog.RatingDialog
import app.download.VideoItem

class SavedClickListener(private val action: Int, private val fragment: SavedFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // Collects every item flagged selected in the list; the grid holds the same
                // VideoItem objects, so a selection made in either view is counted here.
                val selected = ArrayList<Any>()
                for (video in fragment.savedVideosList) {
                    if (video.selected) {
                        selected.add(video)
                    }
                }
                if (selected.isEmpty()) {
                    fragment.getMainActivity().showToast(R.string.no_item_selected)
                } else {
                    val message = "Do you want to delete ${selected.size} item(s) ? "
                    // The dialog carries the selected items together with the
                    // deleteMultipleSavedVideo resource integer and reports back through
                    // SavedFragmentDialogListener.
                    val dialogModel = DialogModel(
                        fragment.getMainActivity()!!,
                        SavedFragmentDialogListener(fragment),
                        message,
                        R.drawable.ic_delete_dialog_icon,
                        fragment.resources.getInteger(R.integer.deleteMultipleSavedVideo),
                        selected)
                    fragment.deleteDialog = RatingDialog(dialogModel)
                    fragment.deleteDialog.show()
                }
            }
            1 -> {
                SavedFragment.setViewMode(fragment, true)
            }
            2 -> {
                SavedFragment.setViewMode(fragment, false)
            }
            3 -> {
                // Select everything; if everything except ad placeholders was already selected, clear the selection instead
                var completelySelected = true
                var videos = ArrayList<VideoItem>()
                for (video in fragment.savedVideosList) {
                    // Ad placeholders are ignored when deciding whether the selection was already
                    // complete, yet the next line still marks them selected. Example: three
                    // selected videos plus one unselected placeholder counts as complete, so every
                    // item is then cleared.
                    if (video.selected == false && video.name != fragment.resources.getString(R.string.download_ad)) {
                        completelySelected = false
                    }
                    video.selected = true
                    videos.add(video)
                }
                if (completelySelected) {
                    videos = ArrayList()
                    for (video in fragment.savedVideosList) {
                        video.selected = false
                        videos.add(video)
                    }
                }
                // Only the list field is replaced; the grid keeps its own ArrayList but sees the
                // changed flags through the shared objects.
                fragment.savedVideosList = videos
                fragment.updateLists()
            }
        }
    }
}

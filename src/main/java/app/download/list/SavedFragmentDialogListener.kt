/*
 * Handles the delete dialogs for saved videos. A positive answer for one video deletes its file
 * from the download directory, refreshes the fragment and reports each outcome by toast. For
 * several videos it hands the list to the fragment's deleteIndexVideo on an IO coroutine. A
 * negative answer only dismisses the dialog.
 */
package app.download.list

import app.dialog.DialogCallback
import app.dialog.DialogModel
import app.download.VideoItem
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SavedFragmentDialogListener(private val fragment: SavedFragment) : DialogCallback {
    override fun onPositive(dialogModel: DialogModel) {
        if (dialogModel.operation == fragment.resources.getInteger(R.integer.delete1SavedVideo)) {

            // operations[0] must be a VideoItem, and its file is looked up by name under the
            // download directory.
            val video = dialogModel.operations[0] as VideoItem
            val folder = DownloadManager.getDownloadDirectory()
            if(folder != null){
                val fileToDelete = File(folder, video.name)
                if (fileToDelete.exists()) {
                    val deleted = fileToDelete.delete()
                    // The lists refresh only after a successful delete, with the videos reloaded
                    // before updateLists.
                    if (deleted) {
                        fragment.getMainActivity().showToast(R.string.file_deleted_successfully)
                        fragment.reloadVideos()
                        fragment.updateLists()
                    } else {
                        fragment.getMainActivity().showToast(R.string.delete_failed)
                    }
                } else {
                    fragment.getMainActivity().showToast(R.string.file_not_found)
                }
            }else{
                // A missing download directory is reported the same way as a missing file.
                fragment.getMainActivity().showToast(R.string.file_not_found)
            }

        }else if (dialogModel.operation == fragment.resources.getInteger(R.integer.deleteMultipleSavedVideo)) {
            // lastPosition is reset so deleteIndexVideo begins at the first selected item. The
            // deletion itself runs on an IO coroutine rather than the main thread.
            fragment.lastPosition = 0
            CoroutineScope(Dispatchers.IO).launch {
                fragment.deleteIndexVideo(fragment.lastPosition, dialogModel.operations)
            }
        }
    }

    override fun onNegative(dialogModel: DialogModel) {
        fragment.deleteDialog.dismiss()
    }
}

package app.download.list

import app.dialog.DialogCallback
import app.dialog.DialogModel
import app.download.SavedVideo
import com.video.downloader.mp4player.R
import com.drasavik.downloadvideos.downloads.DownloadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class SavedFragmentDialogListener(private val fragment: SavedFragment) : DialogCallback {
    override fun onPositive(dialogModel: DialogModel) {
        if (dialogModel.operation == fragment.resources.getInteger(R.integer.delete1SavedVideo)) {

            val videoItemm = dialogModel.operations[0] as SavedVideo
            val folder = DownloadManager.downloadFolder()
            // A missing download folder is reported with the same message as a missing file.
            if(folder != null){
                val fileToDelete = File(folder, videoItemm.name)
                if (fileToDelete.exists()) {
                    val deleted = fileToDelete.delete()
                    // The lists are reloaded only when the file was actually removed. A failed
                    // delete leaves the shown items as they were.
                    if (deleted) {
                        fragment.getMainActivity().showMessage(R.string.file_deleted_successfully)
                        fragment.reloadVideos()
                        fragment.updateLists()
                    } else {
                        fragment.getMainActivity().showMessage(R.string.delete_failed)
                    }
                } else {
                    fragment.getMainActivity().showMessage(R.string.file_not_found)
                }
            }else{
                fragment.getMainActivity().showMessage(R.string.file_not_found)
            }

        }else if (dialogModel.operation == fragment.resources.getInteger(R.integer.deleteMultipleSavedVideo)) {
            // lastPosition is reset so deleteVideoAt begins at the first selected item. The
            // deletion itself runs on an IO coroutine rather than the main thread.
            fragment.lastPosition = 0
            CoroutineScope(Dispatchers.IO).launch {
                fragment.deleteVideoAt(fragment.lastPosition, dialogModel.operations)
            }
        }
    }

    override fun onNegative(dialogModel: DialogModel) {
        fragment.customDialog.dismiss()
    }
}

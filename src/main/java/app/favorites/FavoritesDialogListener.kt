package app.favorites

import app.dialog.DialogCallback
import app.dialog.DialogModel
import app.download.VideoItem
import com.video.downloader.mp4player.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavoritesDialogListener(private val fragment: FavoritesFragment) : DialogCallback {
    override fun onPositive(dialogModel: DialogModel) {
        if (dialogModel.operation == fragment.resources.getInteger(R.integer.delete1SavedVideo)) {
            // operations[0] must be a VideoItem; any other type fails this cast. Its link is the
            // key the favorite is removed by.
            val videoItem = dialogModel.operations[0] as VideoItem
            fragment.favoriteDatabase.deleteFavorite(videoItem.link)

            fragment.getMainActivity().showToast(R.string.favorite_removed)
            fragment.loadFavorites()
            fragment.updateVideoLists()

        }else if (dialogModel.operation == fragment.resources.getInteger(R.integer.deleteMultipleSavedVideo)) {
            // Multiple deletion starts from index 0 and runs on an IO coroutine, off the main
            // thread. deleteStartIndex is reset first because deleteIndexVideo takes it as its starting
            // position.
            fragment.deleteStartIndex = 0
            CoroutineScope(Dispatchers.IO).launch {
                fragment.deleteIndexVideo(fragment.deleteStartIndex, dialogModel.operations as ArrayList<VideoItem>)
            }
        }
    }

    override fun onNegative(dialogModel: DialogModel) {
        fragment.removeDialog.dismiss()
    }
}

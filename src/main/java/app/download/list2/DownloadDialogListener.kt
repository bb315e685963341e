/*
 * Confirms or cancels a download delete dialog: positive reads a click listener, then an Int
 * position, from dialogModel.operations and calls onDeleteClick; negative dismisses the holder's
 * deleteDialog.
 */
package app.download.list2

import app.dialog.DialogCallback
import app.dialog.DialogModel

class DownloadDialogListener(@JvmField val holder: DownloadAdapter.DownloadViewHolder) :
    DialogCallback {
    override fun onPositive(dialogModel: DialogModel) {
        val clickListener = dialogModel.operations[0] as DownloadAdapter.IDownloadClick
        val position = dialogModel.operations[1] as Int
        clickListener.onDeleteClick(position)
    }

    override fun onNegative(dialogModel: DialogModel) {
        holder.deleteDialog?.dismiss()
    }
}

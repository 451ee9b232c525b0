package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewIntent
import com.welvotix.sequispro.android.core.util.ActivityUtil
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialogData

/**
 * Screen actions of [EventPhotoReviewActivity]: 0 closes the screen, 1 asks for delete
 * confirmation, anything else uploads the reviewed photo.
 */
class EventPhotoReviewCallback(
    val activity: EventPhotoReviewActivity,
    val action: Int,
) : () -> Unit {

    /**
     * Actions: 0 closes the screen, 1 opens the delete confirmation, and any other value uploads
     * the photo.
     */
    override fun invoke() {
        when (action) {
            0 -> {
                activity.finish()
            }
            1 -> {
                val confirmDialog = ConfirmDialog()
                // Delete is wired to the confirm button, which carries the delete label; the
                // sheet's own cancel closes it with no callback.
                confirmDialog.data = ConfirmDialogData(
                    text = activity.getString(R.string.esub_delete_event_photo_confirmation),
                    iconId = R.drawable.trash_illustrator,
                    title = activity.getString(R.string.dialog_message_delete),
                    buttonString = activity.getString(R.string.dialog_message_delete),
                    callback = EventPhotoReviewDeleteCallback(activity = activity)
                )
                confirmDialog.show(activity.supportFragmentManager, "")
            }
            else -> {
                // Upload only when the event id, the photo uri and its file path are all known
                activity.state.parcelData?.let { parcelData ->
                    parcelData.eventId?.let { eventId ->
                        parcelData.fileUri?.let { fileUri ->
                            ActivityUtil.getFilePathFromUri(activity, fileUri)?.let {
                                // If any value above is null, the tap does nothing and no message
                                // is shown.
                                activity.viewModel.handleIntent(
                                    EventPhotoReviewIntent.Upload(
                                        eventId = eventId.toInt(),
                                        filePath = it
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

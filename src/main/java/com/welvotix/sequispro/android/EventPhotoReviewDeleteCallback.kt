/*
 * Sends a delete intent for the shown uploaded photo when a ConfirmDialog is confirmed.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewIntent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData.ReviewAction
import com.welvotix.sequispro.android.core.widget.dialog.ConfirmDialog

class EventPhotoReviewDeleteCallback(private val activity: EventPhotoReviewActivity) : ConfirmDialog.Callback {

    override fun onConfirm() {
        // Returns silently unless the state holds parcel data for an already uploaded photo that
        // has an event id.
        val parcelData = activity.state.parcelData ?: return
        val reviewAction = parcelData.reviewAction ?: return
        if (reviewAction !is ReviewAction.EditUploaded) return
        val eventId = parcelData.eventId?.toInt() ?: return
        // reviewAction is smart-cast to EditUploaded here, which supplies serverFileId.
        activity.viewModel.handleIntent(
            EventPhotoReviewIntent.Delete(
                eventId = eventId,
                assetId = reviewAction.serverFileId
            )
        )
    }
}

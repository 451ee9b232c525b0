/*
 * Opens the review screen for one uploaded event photo, packing the event id, the file URI and a
 * review action into a parcel.
 */
package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState

class EventPhotoSheetAction : Function0<Unit> {
    /**
     * Only the constructor sets these, always with caseIndex 2, so invoke always takes its else
     * branch.
     */
    val caseIndex: Int
    val owner: Any
    val payload: Any
    val editMode: Boolean

    /**
     * Opens the photo under review (case 2; the 4-Box+ and presales sheet cases that R8 merged in
     * are not built).
     */
    constructor(
        activity: EventPhotoActivity,
        item: EventPhotoState.DataState.ShowData.Item.UploadedItem,
        editMode: Boolean,
    ) {
        caseIndex = 2
        owner = activity
        payload = item
        this.editMode = editMode
    }

    override fun invoke() {
        when (caseIndex) {
            else -> {
                val item = payload as EventPhotoState.DataState.ShowData.Item.UploadedItem
                val activity = owner as EventPhotoActivity
                // Without an event id nothing is launched, and the tap is silently ignored.
                val id = activity.eventPhotoParcelData.eventId ?: return
                val i = Intent(activity, EventPhotoReviewActivity::class.java)
                // editMode picks EditUploaded carrying the photo's assetId, otherwise
                // ViewUploaded. The activity's activityLauncher then starts the review screen.
                i.putExtra(
                    "parcel_data",
                    EventPhotoReviewParcelData(
                        eventId = id,
                        fileUri = item.uploadedFileUri,
                        reviewAction = (if (editMode) (EventPhotoReviewParcelData.ReviewAction.EditUploaded(
                            item.assetId
                        )) else (EventPhotoReviewParcelData.ReviewAction.ViewUploaded)),
                    )
                )
                activity.activityLauncher.launch(i)
            }
        }
    }
}

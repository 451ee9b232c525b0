package com.welvotix.sequispro.android

import android.content.Intent
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewParcelData
import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class EventPhotoSheetAction : Function0<Unit> {
    val caseIndex: Int
    val owner: Any
    val payload: Any
    val editMode: Boolean

    /**
     * This constructor always selects case 2. The other constructor must be given 0 or 1. Any
     * other value reaches the photo-review case and its casts fail.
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

    constructor(
        scope: CoroutineScope,
        editMode: Boolean,
        sheetState: S.t_2,
        caseIndex: Int,
    ) {
        this.caseIndex = caseIndex
        owner = scope
        this.editMode = editMode
        payload = sheetState
    }

    override fun invoke() {
        when (caseIndex) {
            // Cases 0 and 1 differ only in the coroutine block they launch.
            0 -> {
                (this.owner as CoroutineScope).launch(
                    block = FourBoxPlusDetailSheetContentAction(this.editMode, this.payload as S.t_2, null)
                )
            }
            1 -> {
                (this.owner as CoroutineScope).launch(
                    block = PresalesActivityMonitoringSheetContentAction(this.editMode, this.payload as S.t_2, null)
                )
            }
            else -> {
                val item = payload as EventPhotoState.DataState.ShowData.Item.UploadedItem
                val activity = owner as EventPhotoActivity
                // Without an event id the click does nothing.
                val id = activity.eventPhotoParcelData.eventId ?: return
                val i = Intent(activity, EventPhotoReviewActivity::class.java)
                // editMode chooses EditUploaded, which carries the asset id, over ViewUploaded.
                i.putExtra(
                    "parcel_data",
                    EventPhotoReviewParcelData(
                        eventId = id,
                        mediaUri = item.uploadedFileUri,
                        action = (if (editMode) (EventPhotoReviewParcelData.ReviewAction.EditUploaded(
                            item.assetId
                        )) else (EventPhotoReviewParcelData.ReviewAction.ViewUploaded)),
                    )
                )
                activity.activityLauncher.launch(i)
            }
        }
    }
}

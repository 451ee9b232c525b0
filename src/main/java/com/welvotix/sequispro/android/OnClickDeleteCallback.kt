package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.aep.eventphoto.EventPhotoReviewIntent

class OnClickDeleteCallback(
    private val activity: EventPhotoReviewActivity
) : () -> Unit {

    override fun invoke() {
        // If parcel data or the event id is missing, delete does nothing.
        activity.state.value.parcelData?.eventId?.toInt()?.let {
            activity.viewModel.value.handleIntent(
                intent = EventPhotoReviewIntent.Delete(
                    id = it
                )
            )
        }
    }
}

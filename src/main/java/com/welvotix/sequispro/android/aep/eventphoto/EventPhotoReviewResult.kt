/*
 * Outcomes for the photo review screen: FinishInit hands back the parcelled data, Start and Finish
 * objects mark upload and delete progress, Error carries a message, and HideError dismisses it.
 */
package com.welvotix.sequispro.android.aep.eventphoto

sealed class EventPhotoReviewResult {
    data class FinishInit(val parcelData: EventPhotoReviewParcelData) : EventPhotoReviewResult()
    object StartUpload : EventPhotoReviewResult()
    object FinishUpload : EventPhotoReviewResult()
    object StartDelete : EventPhotoReviewResult()
    object FinishDelete : EventPhotoReviewResult()

    data class Error(val message: String) : EventPhotoReviewResult()
    data object HideError : EventPhotoReviewResult()
}

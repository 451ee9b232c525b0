/*
 * Requests for the photo review screen: start from parcelled data, upload a file path, or delete
 * an asset.
 */
package com.welvotix.sequispro.android.aep.eventphoto

sealed class EventPhotoReviewIntent {
    data class Init(val parcelData: EventPhotoReviewParcelData) : EventPhotoReviewIntent()

    data class Upload(val eventId: Int, val filePath: String) : EventPhotoReviewIntent()

    data class Delete(val eventId: Int, val assetId: Int) : EventPhotoReviewIntent()
}

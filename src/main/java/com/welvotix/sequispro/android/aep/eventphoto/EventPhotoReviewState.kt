package com.welvotix.sequispro.android.aep.eventphoto

/**
 * The photo review screen's state: the photo under review
 * with its action, the loading flag, the snackbar's message, and what the screen does next.
 */
data class EventPhotoReviewState(
    val isLoading: Boolean = false,
    val snackbarError: String = "",
    val parcelData: EventPhotoReviewParcelData? = null,
    val nextAction: NextAction? = null,
) {
    enum class NextAction { SUCCESS_AND_FINISH }
}

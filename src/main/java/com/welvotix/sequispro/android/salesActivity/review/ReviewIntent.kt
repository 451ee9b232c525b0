package com.welvotix.sequispro.android.salesActivity.review

sealed class ReviewIntent {
    data class DescriptionIntent(val desc:String): ReviewIntent()
    /**
     * Submit carries a whole ReviewState snapshot along with the review id.
     */
    data class Submit(val state: ReviewState,val id:String): ReviewIntent()
    data class InitIntent(val status:String, val desc:String): ReviewIntent()
    data class StatusUpdate(val status:String): ReviewIntent()
}

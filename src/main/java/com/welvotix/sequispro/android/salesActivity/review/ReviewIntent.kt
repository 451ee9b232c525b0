/*
 * Actions sent to the view model: initial values, status or description edits, and a submit
 * carrying a state and an id.
 */
package com.welvotix.sequispro.android.salesActivity.review

sealed class ReviewIntent {
    data class DescriptionIntent(val description:String): ReviewIntent()
    data class Submit(val state: ReviewState,val submitId:String): ReviewIntent()
    data class InitIntent(val status:String, val description:String): ReviewIntent()
    data class StatusUpdate(val status:String): ReviewIntent()
}

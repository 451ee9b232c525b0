/*
 * Variants carrying a new status or description, initial values, a server error text, or a
 * loading, finished or submit flag that defaults to true when built without an argument.
 */
package com.welvotix.sequispro.android.salesActivity.review

sealed class ReviewResult {
    data class DescriptionUpdate(val description:String):ReviewResult()
    data class StatusUpdate(val status: String):ReviewResult()
    data class UpdateLoading(val loading: Boolean = true): ReviewResult()
    data class UpdateFinished(val finished: Boolean = true): ReviewResult()
    data class SubmitUpdate(val submit: Boolean = true): ReviewResult()
    data class UpdateErrorServer(val error:String): ReviewResult()
    data class InitResult(val status: String,val description: String):ReviewResult()
}

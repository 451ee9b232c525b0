package com.welvotix.sequispro.android.salesActivity.review

/**
 * These defaults are what the fragment shows before its first kept emission.
 */
data class ReviewState(
    val status: String = "",
    val description: String = "",
    val submitted:Boolean = false,
    val errorStatus:String = "",
    val errorServer:String = "",
    val finished:Boolean = false,
    val loading:Boolean = false) {
    // the status message under the choices, shown once a submit was tried
    val reviewText get() = errorStatus
    val showReviewText get() = submitted
}

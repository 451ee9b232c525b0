/*
 * Copies both status and description from an init intent into one init result, so the reducer
 * replaces the two fields together.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.functions.Function

object InitMapper: Function<ReviewIntent.InitIntent, ReviewResult> {
    override fun apply(update: ReviewIntent.InitIntent): ReviewResult {
        return ReviewResult.InitResult(
            update.status,
            update.description,
        )
    }
}

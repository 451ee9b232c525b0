/*
 * Wraps the status chosen in a status intent in a status update result for the reducer.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.functions.Function

object StatusMapper : Function<ReviewIntent.StatusUpdate, ReviewResult> {
    override fun apply(update: ReviewIntent.StatusUpdate): ReviewResult {
        return ReviewResult.StatusUpdate(update.status)
    }
}

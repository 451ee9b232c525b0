/*
 * Ignores the body of a successful review post and emits a finished result, which the reducer
 * turns into finished = true.
 */
package com.welvotix.sequispro.android.salesActivity.review

import com.welvotix.sequispro.android.core.entity.PostReviewResponse
import io.reactivex.rxjava3.functions.Function

object FinishedMapper : Function<PostReviewResponse, ReviewResult> {
    override fun apply(postFinishedResponse: PostReviewResponse): ReviewResult {
        return ReviewResult.UpdateFinished()
    }
}

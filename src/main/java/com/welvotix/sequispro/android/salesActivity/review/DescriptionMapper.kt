/*
 * Turns each description intent into a description update result, so the typed text reaches the
 * reducer unchanged.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.functions.Function

object DescriptionMapper : Function<ReviewIntent.DescriptionIntent, ReviewResult> {
    override fun apply(description: ReviewIntent.DescriptionIntent): ReviewResult {
        return ReviewResult.DescriptionUpdate(description.description)
    }
}

/*
 * Ignores the incoming string and yields a server-error result whose error text is empty.
 */
package com.welvotix.sequispro.android.salesActivity.review

import io.reactivex.rxjava3.functions.Function

object EmptyErrorMapper : Function<String, ReviewResult> {
    override fun apply(text: String): ReviewResult {
        return ReviewResult.UpdateErrorServer("")
    }
}

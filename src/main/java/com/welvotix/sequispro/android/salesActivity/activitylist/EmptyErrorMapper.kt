/*
 * Ignores its input and returns an error result holding an empty string.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.functions.Function

object EmptyErrorMapper : Function<String, ActivityListResult> {
    override fun apply(t: String): ActivityListResult {
        return ActivityListResult.UpdateErrorResult("")
    }
}

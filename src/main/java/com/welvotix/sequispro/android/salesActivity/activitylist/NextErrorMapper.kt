/*
 * Swallows a failed next-page load, so that state stays unchanged.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import io.reactivex.rxjava3.functions.Function

object NextErrorMapper : Function<Throwable, ActivityListResult> {
    override fun apply(t: Throwable): ActivityListResult {
        return ActivityListResult.NoOps
    }
}

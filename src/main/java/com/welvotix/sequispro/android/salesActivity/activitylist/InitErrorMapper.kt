/*
 * Reports a failed first-page load as an error result, using the error field of HttpUtil's
 * conversion.
 */
package com.welvotix.sequispro.android.salesActivity.activitylist

import com.welvotix.sequispro.android.core.util.HttpUtil

import io.reactivex.rxjava3.functions.Function

object InitErrorMapper : Function<Throwable, ActivityListResult> {
    override fun apply(t: Throwable): ActivityListResult {
        val er = HttpUtil.toErrorReturn(t)
        return ActivityListResult.UpdateErrorResult(er.error)
    }
}

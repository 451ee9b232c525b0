/*
 * Turns any failure into an ErrorRetry result carrying the message StringUtil.getErrorMessage
 * extracts, so a failed reload reaches the reducer as state.
 */
package com.welvotix.sequispro.android.salesmonitoring.index

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

object ErrorRetryMapper : Function<Throwable, SalesMonitoringIndexResult> {
    override fun apply(throwable: Throwable): SalesMonitoringIndexResult {
        val error = StringUtil.getErrorMessage(throwable)
        return SalesMonitoringIndexResult.ErrorRetry(error)
    }
}

/*
 * Converts any Throwable into an Error index result whose message text comes from
 * StringUtil.getErrorMessage, so a stream can carry a failure as an ordinary item.
 */
package com.welvotix.sequispro.android.presalesactivitymonitoring.index

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

object ErrorResultMapper : Function<Throwable, PresalesActivityMonitoringIndexResult> {
    override fun apply(error: Throwable): PresalesActivityMonitoringIndexResult =
        PresalesActivityMonitoringIndexResult.Error(StringUtil.getErrorMessage(error))
}

/*
 * Converts any Throwable into an ErrorRetry result, whose message is taken from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.erecruitmentmonitoring.erecruitmentmonitoringindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal object ErrorRetryMapper : Function<Throwable, ErecruitmentMonitoringIndexResult> {
    override fun apply(error: Throwable): ErecruitmentMonitoringIndexResult {
        return ErecruitmentMonitoringIndexResult.ErrorRetry(
            message = StringUtil.getErrorMessage(error)
        )
    }
}

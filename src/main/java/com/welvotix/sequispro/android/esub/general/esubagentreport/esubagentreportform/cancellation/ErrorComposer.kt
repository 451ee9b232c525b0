/*
 * Turns a failed stream into a one-item list holding an Error state, with the message taken from
 * StringUtil.getErrorMessage for that throwable.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, List<EsubAgentReportCancellationState>> {
    override fun apply(throwable: Throwable): List<EsubAgentReportCancellationState> =
            listOf(EsubAgentReportCancellationState.Error(StringUtil.getErrorMessage(throwable)))
}

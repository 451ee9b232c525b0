/*
 * Converts any Throwable into a one-element list holding an Error state, with text from
 * StringUtil.getErrorMessage, so failures are reported through the same state type as normal
 * results.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer :
    Function<Throwable, Iterable<EsubSOFIInsuredAgentReportDomicileState>> {
    override fun apply(t: Throwable): Iterable<EsubSOFIInsuredAgentReportDomicileState> {
        return listOf(
            EsubSOFIInsuredAgentReportDomicileState.Error(
                StringUtil.getErrorMessage(
                    t
                )
            )
        )
    }
}

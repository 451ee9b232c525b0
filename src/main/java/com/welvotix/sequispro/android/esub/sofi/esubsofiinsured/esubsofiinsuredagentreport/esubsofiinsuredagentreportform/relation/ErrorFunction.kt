/*
 * Turns a Throwable into a one-item list holding an Error state, with the message text from
 * StringUtil.getErrorMessage. Failures can then be sent through the same kind of state list as
 * other results.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction : Function<Throwable, List<EsubSOFIInsuredAgentReportRelationState>> {
    override fun apply(throwable: Throwable): List<EsubSOFIInsuredAgentReportRelationState> {
        return listOf(
            EsubSOFIInsuredAgentReportRelationState.Error(
                error = StringUtil.getErrorMessage(throwable)
            )
        )
    }
}

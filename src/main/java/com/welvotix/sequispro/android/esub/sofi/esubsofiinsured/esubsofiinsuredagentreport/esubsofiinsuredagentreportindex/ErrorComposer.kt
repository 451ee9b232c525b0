/*
 * Converts a Throwable into a one-element list holding an Error state whose text comes from
 * StringUtil.getErrorMessage.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class ErrorComposer : Function<Throwable, List<EsubSOFIInsuredAgentReportIndexState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredAgentReportIndexState> {
        return listOf(EsubSOFIInsuredAgentReportIndexState.Error(StringUtil.getErrorMessage(t)))
    }
}

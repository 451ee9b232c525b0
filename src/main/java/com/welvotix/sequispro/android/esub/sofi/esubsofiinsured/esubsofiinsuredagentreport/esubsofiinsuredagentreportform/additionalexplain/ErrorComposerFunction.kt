/*
 * Turns any throwable from the intent stream into one Error state, carrying the message
 * StringUtil.getErrorMessage derives from it, so onErrorResumeNext can emit it like any other
 * state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

class ErrorComposerFunction : Function<Throwable, List<EsubSOFIInsuredAgentReportAdditionalExplainState>> {

    override fun apply(throwable: Throwable): List<EsubSOFIInsuredAgentReportAdditionalExplainState> = throwable.let {
        listOf(EsubSOFIInsuredAgentReportAdditionalExplainState.Error(
            error = StringUtil.getErrorMessage(it)
        ))
    }

}

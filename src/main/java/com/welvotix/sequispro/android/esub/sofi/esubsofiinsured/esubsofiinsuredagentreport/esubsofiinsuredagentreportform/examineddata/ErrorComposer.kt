/*
 * Turns a Throwable into a one-element list holding an Error state, whose text comes from
 * StringUtil.getErrorMessage. Its list return type fits RxJava operators that take a Function from
 * an error to several states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata.EsubSOFIInsuredAgentReportExaminedDataState.Error

import io.reactivex.rxjava3.functions.Function

internal class ErrorComposer : Function<Throwable, List<EsubSOFIInsuredAgentReportExaminedDataState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredAgentReportExaminedDataState> {
        return listOf(Error(StringUtil.getErrorMessage(t)))
    }
}

/*
 * Maps any Throwable to a one-item state list holding an Error state built from the message that
 * StringUtil.getErrorMessage derives.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.functions.Function

internal object ErrorComposer : Function<Throwable, List<EsubSOFIInsuredAgentReportFormState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredAgentReportFormState> =
        listOf(EsubSOFIInsuredAgentReportFormState.Error(StringUtil.getErrorMessage(t)))
}

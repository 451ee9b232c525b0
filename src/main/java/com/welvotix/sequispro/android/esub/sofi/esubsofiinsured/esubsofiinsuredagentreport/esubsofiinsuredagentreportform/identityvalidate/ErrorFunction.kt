/*
 * Turns any Throwable that ends the form's state stream into a single Error state carrying the
 * text from StringUtil.getErrorMessage; the view model's errorComposer uses it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.functions.Function

internal class ErrorFunction : Function<Throwable, List<EsubSOFIInsuredAgentReportIdentityValidateState>> {
    override fun apply(t: Throwable): List<EsubSOFIInsuredAgentReportIdentityValidateState> {
        return listOf(EsubSOFIInsuredAgentReportIdentityValidateState.Error(
            error = StringUtil.getErrorMessage(t)
        ))
    }
}

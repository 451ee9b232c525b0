/*
 * Maps any Throwable from the identity-validation stream to a single Error state carrying the
 * message from StringUtil.getErrorMessage, so a failure can be emitted as an ordinary state.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate


import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class EsubAgentReportIdentityValidateErrorFunction :
    Function<Throwable, Observable<EsubAgentReportIdentityValidateState>> {
    override fun apply(error: Throwable): Observable<EsubAgentReportIdentityValidateState> {
        val result = EsubAgentReportIdentityValidateState.Error(StringUtil.getErrorMessage(error))

        return Observable
            .just(result)
    }
}

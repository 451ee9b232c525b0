/*
 * listen emits a single identity-validate state at a time, and dispatch receives this form's
 * intents.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportIdentityValidateViewModel {

    Observable<EsubAgentReportIdentityValidateState> listen();

    void dispatch(EsubAgentReportIdentityValidateIntent esubAgentReportIdentityValidateIntent);
}

/*
 * Declares the identity-validation step's view model for the agent report: it takes intents
 * through dispatch and publishes states through listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportIdentityValidateViewModel {
    void dispatch(EsubSOFIInsuredAgentReportIdentityValidateIntent intent);
    Observable<EsubSOFIInsuredAgentReportIdentityValidateState> listen();
}

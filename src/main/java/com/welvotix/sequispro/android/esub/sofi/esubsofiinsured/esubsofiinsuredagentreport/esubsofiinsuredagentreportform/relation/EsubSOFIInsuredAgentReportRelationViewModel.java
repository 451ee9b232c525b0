/*
 * Declares the relation step's view model, with intents sent through dispatch and states read from
 * listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportRelationViewModel {
    void dispatch(EsubSOFIInsuredAgentReportRelationIntent intent);
    Observable<EsubSOFIInsuredAgentReportRelationState> listen();
}

/*
 * Declares the agent report index view model, whose dispatch accepts only the Reload intent and
 * whose listen emits states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportIndexViewModel {
    void dispatch(EsubSOFIInsuredAgentReportIndexIntent.Reload reload);
    Observable<EsubSOFIInsuredAgentReportIndexState> listen();
}

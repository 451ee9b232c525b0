/*
 * Declares the mind-body-health step's view model, whose listen stream emits whole lists of states
 * rather than single states.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportMindBodyHealthViewModel {
    void dispatch(EsubSOFIInsuredAgentReportMindBodyHealthIntent intent);
    Observable<java.util.List<EsubSOFIInsuredAgentReportMindBodyHealthState>> listen();
}

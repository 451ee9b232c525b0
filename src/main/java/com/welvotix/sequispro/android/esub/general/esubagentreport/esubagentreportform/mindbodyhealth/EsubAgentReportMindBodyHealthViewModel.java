/*
 * Contract for the mind-body-health agent report form: callers send intents and observe the states
 * it emits.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportMindBodyHealthViewModel {

    Observable<EsubAgentReportMindBodyHealthState> listen();

    void processIntent(EsubAgentReportMindBodyHealthIntent intent);

}

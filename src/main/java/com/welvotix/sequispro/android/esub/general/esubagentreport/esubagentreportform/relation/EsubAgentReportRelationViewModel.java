/*
 * Contract for the relation agent report form: intents go in through processIntent, and states
 * come out of listen.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportRelationViewModel {

    Observable<EsubAgentReportRelationState> listen();

    void processIntent(EsubAgentReportRelationIntent intent);
}

/*
 * listen emits a single domicile state at a time, and dispatch receives the domicile intents.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportDomicileViewModel {

    Observable<EsubAgentReportDomicileState> listen();

    void dispatch(EsubAgentReportDomicileIntent esubAgentReportDomicileIntent);
}

/*
 * listen emits lists of cancellation states, so one emission may hold several. Intents arrive
 * through dispatch.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportCancellationViewModel {

    Observable<java.util.List<EsubAgentReportCancellationState>> listen();

    void dispatch(EsubAgentReportCancellationIntent esubAgentReportCancellationIntent);
}

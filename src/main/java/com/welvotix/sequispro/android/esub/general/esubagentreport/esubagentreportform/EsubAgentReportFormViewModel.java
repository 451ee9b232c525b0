/*
 * listen emits lists of form states, so one emission may carry several states. Intents go in
 * through dispatch.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportFormViewModel {

    Observable<java.util.List<EsubAgentReportFormState>> listen();

    void dispatch(EsubAgentReportFormIntent esubAgentReportFormIntent);
}

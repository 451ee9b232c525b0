/*
 * listen emits lists of examined-data states, so one emission may hold several. Intents arrive
 * through dispatch.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportExaminedDataViewModel {

    Observable<java.util.List<EsubAgentReportExaminedDataState>> listen();

    void dispatch(EsubAgentReportExaminedDataIntent esubAgentReportExaminedDataIntent);
}

/*
 * listen emits a single additional-explain state rather than a list, and dispatch takes this
 * form's intents.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportAdditionalExplainViewModel {

    Observable<EsubAgentReportAdditionalExplainState> listen();

    void dispatch(EsubAgentReportAdditionalExplainIntent esubAgentReportAdditionalExplainIntent);
}

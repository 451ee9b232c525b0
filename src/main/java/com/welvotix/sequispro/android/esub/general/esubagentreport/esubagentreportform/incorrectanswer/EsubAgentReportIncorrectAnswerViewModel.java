/*
 * listen emits lists of incorrect-answer states, so one emission may hold several. Intents arrive
 * through dispatch.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer;

import io.reactivex.rxjava3.core.Observable;

public interface EsubAgentReportIncorrectAnswerViewModel {

    Observable<java.util.List<EsubAgentReportIncorrectAnswerState>> listen();

    void dispatch(EsubAgentReportIncorrectAnswerIntent esubAgentReportIncorrectAnswerIntent);
}

/*
 * Declares the incorrect-answer step's view model: intents go in through dispatch and single
 * states come out through listen.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportIncorrectAnswerViewModel {
    void dispatch(EsubSOFIInsuredAgentReportIncorrectAnswerIntent intent);
    Observable<EsubSOFIInsuredAgentReportIncorrectAnswerState> listen();
}

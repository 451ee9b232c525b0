/*
 * View model contract for the cancellation form: dispatch takes intents, and listen emits lists of
 * state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportCancellationViewModel {
	void dispatch(EsubSOFIInsuredAgentReportCancellationIntent intent);

	Observable<java.util.List<EsubSOFIInsuredAgentReportCancellationState>> listen();
}

/*
 * View model contract for the agent report form: dispatch takes intents, and listen emits lists of
 * state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportFormViewModel {
	void dispatch(EsubSOFIInsuredAgentReportFormIntent intent);

	Observable<java.util.List<EsubSOFIInsuredAgentReportFormState>> listen();
}

/*
 * View model contract for the direct meeting form: dispatch takes intents, and listen emits lists
 * of state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportDirectMeetingViewModel {
	void dispatch(EsubSOFIInsuredAgentReportDirectMeetingIntent intent);

	Observable<java.util.List<EsubSOFIInsuredAgentReportDirectMeetingState>> listen();
}

/*
 * View model contract in which listen emits a single state object per emission, not a list of
 * states as the list-based screens do.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportAdditionalExplainViewModel {
	void dispatch(EsubSOFIInsuredAgentReportAdditionalExplainIntent intent);

	Observable<EsubSOFIInsuredAgentReportAdditionalExplainState> listen();
}

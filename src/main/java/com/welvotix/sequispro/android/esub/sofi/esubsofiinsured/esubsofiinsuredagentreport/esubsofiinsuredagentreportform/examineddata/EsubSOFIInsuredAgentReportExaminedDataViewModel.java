/*
 * View model contract for the examined data form, in which listen emits a single state object per
 * emission, not a list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportExaminedDataViewModel {
	void dispatch(EsubSOFIInsuredAgentReportExaminedDataIntent intent);

	Observable<EsubSOFIInsuredAgentReportExaminedDataState> listen();
}

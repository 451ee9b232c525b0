/*
 * View model contract for the domicile form, in which listen emits a single state object per
 * emission, not a list.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile;

import io.reactivex.rxjava3.core.Observable;

public interface EsubSOFIInsuredAgentReportDomicileViewModel {
	void dispatch(EsubSOFIInsuredAgentReportDomicileIntent intent);

	Observable<EsubSOFIInsuredAgentReportDomicileState> listen();
}

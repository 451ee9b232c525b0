package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

import e9.c_2;

public final class CancellationContinueHandler implements c_2 {
	public final EsubSOFIInsuredAgentReportCancellationFragment fragment;

	public CancellationContinueHandler(EsubSOFIInsuredAgentReportCancellationFragment esubSOFIInsuredAgentReportCancellationFragment) {
		this.fragment = esubSOFIInsuredAgentReportCancellationFragment;
	}

	@Override
	public Object invoke(Object obj) {
		// The argument must be a ContinueData; anything else throws ClassCastException.
		EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData) obj;
		EsubSOFI esubSOFI = continueData.esubSOFI;
		// The fragment's esubSOFI is overwritten on every continue event, including events for
		// other forms or with a null esubSOFI.
		this.fragment.esubSOFI = esubSOFI;
		// Only save when the continue event belongs to this form.
		if (continueData.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.CANCELLATION && esubSOFI != null) {
			EsubSOFIInsuredFormType insuredFormType = this.fragment.esubSOFIInsuredFormType;
			// With no insured form type set, no save is dispatched and the event is dropped.
			if (insuredFormType != null) {
				((EsubSOFIInsuredAgentReportCancellationViewModel) ((f_2) this.fragment.cancellationViewModelLazy).getValue())
						.dispatch(new EsubSOFIInsuredAgentReportCancellationIntent.ClickSave(esubSOFI, insuredFormType, this.fragment.formItems));
			}
		}
		return q.a;
	}
}

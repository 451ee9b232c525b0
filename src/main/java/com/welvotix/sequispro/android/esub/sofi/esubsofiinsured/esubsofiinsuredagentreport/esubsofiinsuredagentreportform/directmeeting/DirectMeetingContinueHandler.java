package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

import e9.c_2;

public final class DirectMeetingContinueHandler implements c_2 {
	public final EsubSOFIInsuredAgentReportDirectMeetingFragment fragment;

	public DirectMeetingContinueHandler(EsubSOFIInsuredAgentReportDirectMeetingFragment esubSOFIInsuredAgentReportDirectMeetingFragment) {
		this.fragment = esubSOFIInsuredAgentReportDirectMeetingFragment;
	}

	@Override
	public Object invoke(Object obj) {
		// The argument must be a ContinueData; anything else throws ClassCastException.
		EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData) obj;
		EsubSOFI esubSOFI = continueData.esubSOFI;
		// The fragment's esubSOFI is replaced on every continue event, even events meant for
		// another form or carrying null.
		this.fragment.esubSOFI = esubSOFI;
		// Only save when the continue event belongs to this form.
		if (continueData.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.DIRECT_MEETING && esubSOFI != null) {
			EsubSOFIInsuredFormType insuredFormType = this.fragment.formType;
			// If formType is unset, the save is skipped without notice.
			if (insuredFormType != null) {
				((EsubSOFIInsuredAgentReportDirectMeetingViewModel) ((f_2) this.fragment.viewModel).getValue())
						.dispatch(new EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave(esubSOFI, insuredFormType, this.fragment.formItems));
			}
		}
		return q.a;
	}
}

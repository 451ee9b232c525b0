package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

import e9.c_2;

public final class ExaminedDataContinueHandler implements c_2 {
	public final EsubSOFIInsuredAgentReportExaminedDataFragment fragment;

	public ExaminedDataContinueHandler(EsubSOFIInsuredAgentReportExaminedDataFragment esubSOFIInsuredAgentReportExaminedDataFragment) {
		this.fragment = esubSOFIInsuredAgentReportExaminedDataFragment;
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
		if (continueData.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.EXAMINED_DATA && esubSOFI != null) {
			EsubSOFIInsuredFormType insuredFormType = this.fragment.esubSOFIInsuredFormType;
			// If the insured form type is unset, the save is skipped without notice.
			if (insuredFormType != null) {
				((EsubSOFIInsuredAgentReportExaminedDataViewModel) ((f_2) this.fragment.viewModelLazy).getValue())
						.dispatch(new EsubSOFIInsuredAgentReportExaminedDataIntent.ClickSave(esubSOFI, insuredFormType, this.fragment.formItems));
			}
		}
		return q.a;
	}
}

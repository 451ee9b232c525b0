/*
 * Handles continue events for the examined data form. Each event's EsubSOFI is stored on the
 * fragment. A ClickSave intent is dispatched to the view model, reached through the fragment's
 * lazy holder, only when the event is tagged EXAMINED_DATA, its record is non-null and the
 * fragment has an insured form type. The intent carries the record, the form type and the
 * fragment's field parameters.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata;

import androidx.lifecycle.Observer;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

public final class ExaminedDataContinueHandler implements Observer<Object> {
	public final EsubSOFIInsuredAgentReportExaminedDataFragment fragment;

	public ExaminedDataContinueHandler(EsubSOFIInsuredAgentReportExaminedDataFragment esubSOFIInsuredAgentReportExaminedDataFragment) {
		this.fragment = esubSOFIInsuredAgentReportExaminedDataFragment;
	}

	@Override
	public void onChanged(Object value) {
		// The cast throws ClassCastException if the observed value is anything other than
		// ContinueData.
		EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData) value;
		EsubSOFI esubSOFI = continueData.getEsubSOFI();
		// This runs before the type check, so the fragment takes the record, or null, even from
		// events meant for other forms.
		this.fragment.setEsubSOFI(esubSOFI);
		// Only save when the continue event belongs to this form.
		if (continueData.getEsubSOFIInsuredAgentReportFormType() == EsubSOFIInsuredAgentReportFormType.EXAMINED_DATA && esubSOFI != null) {
			EsubSOFIInsuredFormType insuredFormType = this.fragment.getEsubSOFIInsuredFormType();
			if (insuredFormType != null) {
				this.fragment.getViewModelLazy().getValue()
						.dispatch(new EsubSOFIInsuredAgentReportExaminedDataIntent.ClickSave(esubSOFI, insuredFormType, this.fragment.getFieldViewParams()));
			}
		}
	}
}

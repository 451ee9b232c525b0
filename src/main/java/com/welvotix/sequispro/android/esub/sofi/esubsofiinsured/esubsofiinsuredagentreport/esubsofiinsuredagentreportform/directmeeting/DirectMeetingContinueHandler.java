/*
 * Handles continue events for the direct meeting form. Each event's EsubSOFI is stored on the
 * fragment. A ClickSave intent is dispatched to the fragment's view model only when the event is
 * tagged DIRECT_MEETING, its record is non-null and the fragment has a form type. The intent
 * carries the record, the form type and the fragment's last field parameters.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting;

import androidx.lifecycle.Observer;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

public final class DirectMeetingContinueHandler implements Observer<Object> {
	public final EsubSOFIInsuredAgentReportDirectMeetingFragment fragment;

	public DirectMeetingContinueHandler(EsubSOFIInsuredAgentReportDirectMeetingFragment esubSOFIInsuredAgentReportDirectMeetingFragment) {
		this.fragment = esubSOFIInsuredAgentReportDirectMeetingFragment;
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
		if (continueData.getEsubSOFIInsuredAgentReportFormType() == EsubSOFIInsuredAgentReportFormType.DIRECT_MEETING && esubSOFI != null) {
			EsubSOFIInsuredFormType insuredFormType = this.fragment.getFormType();
			if (insuredFormType != null) {
				this.fragment.getViewModel()
						.dispatch(new EsubSOFIInsuredAgentReportDirectMeetingIntent.ClickSave(esubSOFI, insuredFormType, this.fragment.getLastFieldViewParams()));
			}
		}
	}
}

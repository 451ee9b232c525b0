/*
 * Handles continue events for the incorrect-answer step of the agent report form. Each value is
 * cast to the form item view model's continue data. Its SOFI is copied into the fragment. When the
 * event names this step, a save intent goes to the step's view model, carrying the SOFI, the
 * fragment's form type and its submitted fields.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer;

import androidx.lifecycle.Observer;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

public final class EsubSOFIInsuredAgentReportIncorrectAnswerContinueAction implements Observer<Object> {
    public final EsubSOFIInsuredAgentReportIncorrectAnswerFragment fragment;

    public EsubSOFIInsuredAgentReportIncorrectAnswerContinueAction(EsubSOFIInsuredAgentReportIncorrectAnswerFragment esubsofiInsuredAgentReportIncorrectAnswerFragment) {
        this.fragment = esubsofiInsuredAgentReportIncorrectAnswerFragment;
    }

    @Override
    public final void onChanged(Object value) {
        EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData) value;
        EsubSOFI esubSofi = continueData.getEsubSOFI();
        EsubSOFIInsuredAgentReportIncorrectAnswerFragment fragment = this.fragment;
        // This is stored before the checks run, so an event for another step, or one with a null
        // SOFI, still overwrites the fragment's value.
        fragment.setEsubSofi(esubSofi);
        if (continueData.getEsubSOFIInsuredAgentReportFormType() == EsubSOFIInsuredAgentReportFormType.INCORRECT_ANSWER && esubSofi != null) {
            EsubSOFIInsuredFormType formType = fragment.getFormType();
            // If the fragment has no form type yet, no save intent is dispatched for this event.
            if (formType != null) {
                fragment.getIncorrectAnswerViewModelLazy().getValue()
                        .dispatch(new EsubSOFIInsuredAgentReportIncorrectAnswerIntent.ClickSave(esubSofi, formType, fragment.getSubmittedFields()));
            }
        }
    }
}

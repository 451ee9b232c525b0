package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredAgentReportFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.EsubSOFIInsuredAgentReportFormItemViewModel;

import e9.c_2;

public final class EsubSOFIInsuredAgentReportIncorrectAnswerContinueAction implements c_2 {
    public final EsubSOFIInsuredAgentReportIncorrectAnswerFragment fragment;

    public EsubSOFIInsuredAgentReportIncorrectAnswerContinueAction(EsubSOFIInsuredAgentReportIncorrectAnswerFragment esubsofiInsuredAgentReportIncorrectAnswerFragment) {
        this.fragment = esubsofiInsuredAgentReportIncorrectAnswerFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a ContinueData; any other type throws ClassCastException here.
        EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredAgentReportFormItemViewModel.ContinueData) obj;
        EsubSOFI esubSofi = continueData.esubSOFI;
        EsubSOFIInsuredAgentReportIncorrectAnswerFragment fragment = this.fragment;
        // The fragment takes the incoming record before any check, so a null record or another
        // form type still overwrites what it held.
        fragment.esubSofi = esubSofi;
        // A save is sent only for the incorrect-answer form type, with a non-null record and a
        // form type already set on the fragment; otherwise nothing is dispatched.
        if (continueData.esubSOFIInsuredAgentReportFormType == EsubSOFIInsuredAgentReportFormType.INCORRECT_ANSWER && esubSofi != null) {
            EsubSOFIInsuredFormType formType = fragment.formType;
            if (formType != null) {
                ((EsubSOFIInsuredAgentReportIncorrectAnswerViewModel) ((f_2) fragment.incorrectAnswerViewModelLazy).getValue())
                        .dispatch(new EsubSOFIInsuredAgentReportIncorrectAnswerIntent.ClickSave(esubSofi, formType, fragment.submittedFields));
            }
        }
        return q.a;
    }
}

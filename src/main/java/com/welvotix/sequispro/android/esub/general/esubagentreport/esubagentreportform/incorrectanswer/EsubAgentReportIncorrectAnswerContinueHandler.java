package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportIncorrectAnswerContinueHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)p1;
        // Written before checking the form type, so any continue event, null or for another form,
        // replaces the fragment's esub.
        this.fragment.esub = continueData.esub;
        if (continueData.esubAgentReportFormType == EsubAgentReportFormType.INCORRECT_ANSWER) {
            Esub esub = continueData.esub;
            // Skips saving on a null esub; the lazy view model is only read when a save goes out.
            if (esub != null) {
                ((EsubAgentReportIncorrectAnswerViewModel)((Lazy)this.fragment.incorrectAnswerViewModelLazy).getValue()).dispatch(new EsubAgentReportIncorrectAnswerIntent.ClickSave(this.fragment.fieldViewParams, esub));
            }
        }

        // Unit satisfies the Kotlin function contract; callers get no value.
        return Unit.INSTANCE;
    }

    public EsubAgentReportIncorrectAnswerContinueHandler(EsubAgentReportIncorrectAnswerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportIncorrectAnswerFragment fragment;
}

/*
 * Connects the agent report form's shared continue event to the incorrect-answer fragment. It is
 * an androidx Observer holding that fragment, and it reads the fragment's lazily created view
 * model and field params when an event arrives.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import androidx.lifecycle.Observer;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportIncorrectAnswerContinueHandler implements Observer<Object> {

    @Override
    public final void onChanged(Object value) {
        // Any value that is not a ContinueData fails this cast with a ClassCastException.
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)value;
        // The esub is stored first on every event, so it is overwritten even when another form
        // type continues or the new esub is null.
        this.fragment.setEsub(continueData.getEsub());
        if (continueData.getEsubAgentReportFormType() == EsubAgentReportFormType.INCORRECT_ANSWER) {
            Esub esub = continueData.getEsub();
            // A null esub skips the save, although it has already replaced the fragment's stored
            // esub.
            if (esub != null) {
                // getValue on the Kotlin Lazy creates the view model the first time, and the save
                // then sends the esub and the current field view params.
                this.fragment.getIncorrectAnswerViewModelLazy().getValue().dispatch(new EsubAgentReportIncorrectAnswerIntent.ClickSave(esub, this.fragment.getFieldViewParams()));
            }
        }

    }

    public EsubAgentReportIncorrectAnswerContinueHandler(EsubAgentReportIncorrectAnswerFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportIncorrectAnswerFragment fragment;
}

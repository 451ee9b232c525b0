/*
 * Connects the agent report form's shared continue event to the cancellation fragment. It acts as
 * an androidx Observer that holds the fragment and reads the fragment's cancellation view model
 * and field params when an event arrives.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import androidx.lifecycle.Observer;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportCancellationContinueHandler implements Observer<Object> {

    @Override
    public final void onChanged(Object value) {
        // The cast assumes every observed value is a ContinueData; any other type throws
        // ClassCastException.
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)value;
        // The esub is stored before the form type is checked, so the fragment keeps it even while
        // another form type continues, and a null esub overwrites the previous one.
        this.fragment.setEsub(continueData.getEsub());
        if (continueData.getEsubAgentReportFormType() == EsubAgentReportFormType.CANCELLATION) {
            Esub esub = continueData.getEsub();
            // A null esub skips the save, although it has already replaced the fragment's esub.
            if (esub != null) {
                // The save sends the esub and the fragment's last field view params, both read
                // when the event arrives.
                this.fragment.getCancellationViewModel().dispatch(new EsubAgentReportCancellationIntent.ClickSave(esub, this.fragment.getLastListFieldViewParam()));
            }
        }

    }

    public EsubAgentReportCancellationContinueHandler(EsubAgentReportCancellationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportCancellationFragment fragment;
}

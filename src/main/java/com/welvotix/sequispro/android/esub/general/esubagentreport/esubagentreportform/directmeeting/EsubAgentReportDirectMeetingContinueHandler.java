/*
 * Connects the agent report form's shared continue event to the direct-meeting fragment. It is an
 * androidx Observer holding that fragment, and it reads the fragment's lazily created view model
 * and field params only when an event arrives.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import androidx.lifecycle.Observer;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportDirectMeetingContinueHandler implements Observer<Object> {

    @Override
    public final void onChanged(Object value) {
        // Any value that is not a ContinueData fails this cast with a ClassCastException.
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)value;
        // The fragment's esub is replaced on every event, even when another form type is
        // continuing and even when the new esub is null.
        this.fragment.setEsub(continueData.getEsub());
        if (continueData.getEsubAgentReportFormType() == EsubAgentReportFormType.DIRECT_MEETING) {
            Esub esub = continueData.getEsub();
            // The save runs only for a non-null esub and this form type.
            if (esub != null) {
                // Calling getValue on the Kotlin Lazy creates the view model on first use, so the
                // first save may also build it.
                this.fragment.getViewModelLazy().getValue().dispatch(new EsubAgentReportDirectMeetingIntent.ClickSave(esub, this.fragment.getFieldViewParams()));
            }
        }
    }

    public EsubAgentReportDirectMeetingContinueHandler(EsubAgentReportDirectMeetingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportDirectMeetingFragment fragment;
}

package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportDirectMeetingContinueHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)p1;
        // Updated on every event before filtering, so the fragment tracks the latest esub even
        // when another form type continues.
        this.fragment.esub = continueData.esub;
        if (continueData.esubAgentReportFormType == EsubAgentReportFormType.DIRECT_MEETING) {
            Esub esub = continueData.esub;
            // Null esub means no save; the lazy view model is read only when a save is dispatched.
            if (esub != null) {
                ((EsubAgentReportDirectMeetingViewModel)((Lazy)this.fragment.viewModelLazy).getValue()).dispatch(new EsubAgentReportDirectMeetingIntent.ClickSave(this.fragment.fieldViewParams, esub));
            }
        }

        // Kotlin function contract; the returned Unit carries no value.
        return Unit.INSTANCE;
    }

    public EsubAgentReportDirectMeetingContinueHandler(EsubAgentReportDirectMeetingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportDirectMeetingFragment fragment;
}

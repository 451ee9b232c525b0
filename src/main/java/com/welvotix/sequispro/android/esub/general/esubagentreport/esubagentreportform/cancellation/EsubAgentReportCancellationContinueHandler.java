package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportCancellationContinueHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)p1;
        // Assigned before the type check, so every continue event overwrites the fragment's esub,
        // even with null or for another form type.
        this.fragment.esub = continueData.esub;
        if (continueData.esubAgentReportFormType == EsubAgentReportFormType.CANCELLATION) {
            Esub esub = continueData.esub;
            // A null esub skips the save, and the fragment keeps that null from the assignment
            // above.
            if (esub != null) {
                ((EsubAgentReportCancellationViewModel)((Lazy)this.fragment.cancellationViewModel).getValue()).dispatch(new EsubAgentReportCancellationIntent.ClickSave(this.fragment.lastListFieldViewParam, esub));
            }
        }

        // Unit is returned because the handler is used as a Kotlin function.
        return Unit.INSTANCE;
    }

    public EsubAgentReportCancellationContinueHandler(EsubAgentReportCancellationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportCancellationFragment fragment;
}

/*
 * Connects the agent report form's shared continue event to the examined-data fragment. It is
 * written as a Kotlin Function1 that reads and writes the fragment's fields directly, including
 * its view model Lazy and its list of field view params.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata;

import com.welvotix.sequispro.android.core.entity.Esub;
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType;
import com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.EsubAgentReportFormItemViewModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

// Keeps the latest esub on the fragment and saves the form when the continue event targets this form type.
public final class EsubAgentReportExaminedDataContinueHandler implements Function1 {

    @Override
    public final Object invoke(Object p1) {
        // Any argument that is not a ContinueData fails this cast with a ClassCastException.
        EsubAgentReportFormItemViewModel.ContinueData continueData = (EsubAgentReportFormItemViewModel.ContinueData)p1;
        // The fragment's esub field is overwritten on every call, even for other form types or a
        // null esub.
        this.fragment.esub = continueData.esub;
        if (continueData.esubAgentReportFormType == EsubAgentReportFormType.EXAMINED_DATA) {
            Esub esub = continueData.esub;
            // Unlike the other handlers, this ClickSave takes the field view params first and the
            // esub second. Resolving the Lazy creates the view model on first use.
            if (esub != null) {
                ((EsubAgentReportExaminedDataViewModel)((Lazy)this.fragment.viewModelLazy).getValue()).dispatch(new EsubAgentReportExaminedDataIntent.ClickSave(this.fragment.listFieldViewParams, esub));
            }
        }

        // As a Function1, the callback must return a value, so it returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }

    public EsubAgentReportExaminedDataContinueHandler(EsubAgentReportExaminedDataFragment fragment) {
        super();
        this.fragment = fragment;
    }

    public final EsubAgentReportExaminedDataFragment fragment;
}

/*
 * Maps a field-value map to the result of checking the held item list against it, using the
 * relation view model's form verifier.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.relation;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class EsubSOFIInsuredAgentReportRelationMapAction implements Function1<Object, Object> {
    /**
     * Chooses a branch in invoke, but no value of it changes the outcome.
     */
    public final int variant;
    public final EsubSOFIInsuredAgentReportRelationViewModelImpl viewModel;
    public final List items;

    public EsubSOFIInsuredAgentReportRelationMapAction(EsubSOFIInsuredAgentReportRelationViewModelImpl esubSOFIInsuredAgentReportRelationViewModelImpl, List list, int variant) {
        this.variant = variant;
        this.viewModel = esubSOFIInsuredAgentReportRelationViewModelImpl;
        this.items = list;
    }

    // Every variant runs the same form verification.
    @Override
    public final Object invoke(Object value) {
        int variant = this.variant;
        // A value that is not a HashMap fails this cast with a ClassCastException.
        HashMap map = (HashMap) value;
        switch (variant) {
            case 0:
                // The true flag is passed through unchanged; its meaning belongs to the verifier.
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.items, map, true);
            default:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.items, map, true);
        }
    }
}

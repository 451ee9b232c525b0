/*
 * Adapts the relation view model's form verifier to a Kotlin one-argument function, so that one
 * value map can be checked against the item list fixed at construction.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation;

import java.util.HashMap;
import java.util.List;

public final class RelationFormSubmitter implements kotlin.jvm.functions.Function1<Object, String> {
    public final int kind;
    public final EsubAgentReportRelationViewModelImpl viewModelImpl;
    public final List items;

    public RelationFormSubmitter(EsubAgentReportRelationViewModelImpl esubAgentReportRelationViewModelImpl, List list, int kind) {
        this.kind = kind;
        this.viewModelImpl = esubAgentReportRelationViewModelImpl;
        this.items = list;
    }

    @Override
    public final String invoke(Object value) {
        // The argument must be a HashMap; any other type fails here with a ClassCastException
        // before verification runs.
        HashMap map = (HashMap) value;
        // Both branches make the same verifyListMap call with the flag true, so kind does not
        // change the result.
        switch (this.kind) {
            case 0:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(this.items, map, true);
            default:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(this.items, map, true);
        }
    }
}

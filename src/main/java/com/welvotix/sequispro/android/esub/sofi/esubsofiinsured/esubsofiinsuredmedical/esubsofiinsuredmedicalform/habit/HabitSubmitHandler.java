/*
 * Wraps a form verification as a Kotlin function. Given a HashMap of values, it asks the view
 * model's form verifier use case to check them against the stored item list, with the flag set to
 * true, and returns the verifier's String unchanged.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.habit;

import java.util.HashMap;
import java.util.List;

public final class HabitSubmitHandler implements kotlin.jvm.functions.Function1<Object, String> {
    /**
     * Any int is accepted, and values other than 0 and 1 fall to the default branch.
     */
    public final int kind;
    public final List items;
    public final EsubSOFIInsuredMedicalHabitViewModelImpl viewModel;

    public HabitSubmitHandler(EsubSOFIInsuredMedicalHabitViewModelImpl viewModel, List list, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.items = list;
    }

    // Every kind verifies the items against the given values in the same way.
    @Override
    public final String invoke(Object value) {
        switch (this.kind) {
            case 0:
                // The cast needs value to be a HashMap or null; any other type throws
                // ClassCastException before verification starts.
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.items, (HashMap) value, true);
            case 1:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.items, (HashMap) value, true);
            default:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.items, (HashMap) value, true);
        }
    }
}

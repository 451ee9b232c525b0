/*
 * Turns a field-value map into the String result of checking the held items against it, using the
 * condition view model's form verifier. The verifier is read from the view model on each call, not
 * captured once at construction.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition;

import java.util.HashMap;
import java.util.List;

import com.welvotix.sequispro.android.core.entity.MasterParam;
import kotlin.jvm.functions.Function1;

public final class EsubSOFIInsuredMedicalConditionMapAction implements Function1<Object, String> {
    /**
     * Any int is accepted; values outside 0 to 6 fall into the default branch.
     */
    public final int variant;
    public final EsubSOFIInsuredMedicalConditionViewModelImpl viewModel;
    /**
     * The constructor stores this list by reference without copying it, so changes made to that
     * list later are seen by each verification.
     */
    public final List items;

    public EsubSOFIInsuredMedicalConditionMapAction(EsubSOFIInsuredMedicalConditionViewModelImpl esubSOFIInsuredMedicalConditionViewModelImpl, List list, int variant) {
        this.variant = variant;
        this.viewModel = esubSOFIInsuredMedicalConditionViewModelImpl;
        this.items = list;
    }

    // Every variant runs the same form verification.
    @Override
    public final String invoke(Object value) {
        int variant = this.variant;
        // A value that is not a HashMap makes this cast throw a ClassCastException before any
        // verification runs.
        HashMap map = (HashMap) value;
        switch (variant) {
            case 0:
                // The true flag is passed as given; what it controls is decided inside
                // verifyListMap.
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 1:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 2:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 3:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 4:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 5:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            case 6:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
            default:
                return this.viewModel.formVerifierUsecase.verifyListMap(this.items, map, true);
        }
    }
}

/*
 * Wraps a form check for the women-only form as a Kotlin function. It passes the HashMap of
 * entered values and the field list fixed at construction to the view model's form verifier
 * usecase, and returns the String it produces.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.womenonly;

import java.util.HashMap;
import java.util.List;

public final class EsubSOFIInsuredMedicalWomenOnlyMapHandler implements kotlin.jvm.functions.Function1<Object, String> {
    public final int kind;
    public final List fields;
    public final EsubSOFIInsuredMedicalWomenOnlyViewModelImpl viewModel;

    public EsubSOFIInsuredMedicalWomenOnlyMapHandler(EsubSOFIInsuredMedicalWomenOnlyViewModelImpl esubSOFIInsuredMedicalWomenOnlyViewModelImpl, List list, int kind) {
        this.kind = kind;
        this.viewModel = esubSOFIInsuredMedicalWomenOnlyViewModelImpl;
        this.fields = list;
    }

    @Override
    public final String invoke(Object value) {
        HashMap params = (HashMap) value;
        // Kind 0 and any other kind take the same verifyListMap call, so the result never depends
        // on kind.
        switch (this.kind) {
            case 0:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
            default:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
        }
    }
}

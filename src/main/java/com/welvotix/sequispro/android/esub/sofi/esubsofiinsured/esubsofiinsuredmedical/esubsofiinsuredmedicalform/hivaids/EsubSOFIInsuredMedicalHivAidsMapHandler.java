/*
 * Wraps a form check as a Kotlin function. Given a HashMap of entered values, it asks the view
 * model's form verifier usecase to check them against the field list fixed at construction, and
 * returns the verifier's result.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids;

import java.util.HashMap;
import java.util.List;

public final class EsubSOFIInsuredMedicalHivAidsMapHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final int kind;
    public final List fields;
    public final EsubSOFIInsuredMedicalHivAidsViewModelImpl viewModel;

    public EsubSOFIInsuredMedicalHivAidsMapHandler(EsubSOFIInsuredMedicalHivAidsViewModelImpl esubSOFIInsuredMedicalHivAidsViewModelImpl, List list, int kind) {
        this.kind = kind;
        this.viewModel = esubSOFIInsuredMedicalHivAidsViewModelImpl;
        this.fields = list;
    }

    @Override
    public final Object invoke(Object value) {
        HashMap params = (HashMap) value;
        // Kind 0 and every other kind make the same verifyListMap call with the flag true, so kind
        // does not change the outcome.
        switch (this.kind) {
            case 0:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
            default:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
        }
    }
}

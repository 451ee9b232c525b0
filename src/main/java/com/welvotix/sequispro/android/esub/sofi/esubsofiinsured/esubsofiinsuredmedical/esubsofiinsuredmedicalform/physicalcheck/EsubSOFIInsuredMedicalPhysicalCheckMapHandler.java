/*
 * Wraps a form check for the physical check form as a Kotlin function that returns a String. The
 * HashMap of entered values is checked by the view model's form verifier usecase against the field
 * list fixed at construction, and the verifier's String goes straight back to the caller.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.physicalcheck;

import java.util.HashMap;
import java.util.List;

public final class EsubSOFIInsuredMedicalPhysicalCheckMapHandler implements kotlin.jvm.functions.Function1<Object, String> {
    public final int kind;
    public final List fields;
    public final EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl viewModel;

    public EsubSOFIInsuredMedicalPhysicalCheckMapHandler(EsubSOFIInsuredMedicalPhysicalCheckViewModelImpl esubSOFIInsuredMedicalPhysicalCheckViewModelImpl, List list, int kind) {
        this.kind = kind;
        this.viewModel = esubSOFIInsuredMedicalPhysicalCheckViewModelImpl;
        this.fields = list;
    }

    @Override
    public final String invoke(Object value) {
        // The cast throws ClassCastException if the function is applied to anything but a HashMap.
        HashMap params = (HashMap) value;
        // Kinds 0 and 1, and any other value, all run the identical verifyListMap call with the
        // flag true.
        switch (this.kind) {
            case 0:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
            case 1:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
            default:
                return this.viewModel.getFormVerifierUsecase().verifyListMap(this.fields, params, true);
        }
    }
}

/*
 * Validates a submitted HIV/AIDS form map against the captured item list through the view model's
 * form verifier use case and passes the verifier's result straight back. A non-HashMap input fails
 * the cast with ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids;

import java.util.HashMap;
import java.util.List;

public final class EsubMedicalHivAidsSubmitHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final EsubMedicalHivAidsViewModelImpl viewModelImpl;
    public final List items;
    public final int index;

    public EsubMedicalHivAidsSubmitHandler(EsubMedicalHivAidsViewModelImpl viewModelImpl, List items, int index) {
        this.viewModelImpl = viewModelImpl;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        int index = this.index;
        HashMap map = (HashMap) value;
        // Index 0 and every other value make the identical verifyListMap call with the true flag.
        switch (index) {
            case 0:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(items, map, true);

            default:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(items, map, true);
        }
    }
}

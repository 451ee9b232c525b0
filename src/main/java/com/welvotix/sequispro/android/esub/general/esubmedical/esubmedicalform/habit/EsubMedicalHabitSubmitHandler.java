/*
 * Validates a submitted habit form map against the captured item list through the view model's
 * form verifier use case and returns whatever that verifier returns. The input must be a HashMap,
 * or the cast throws ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.habit;

import java.util.HashMap;
import java.util.List;

public final class EsubMedicalHabitSubmitHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final EsubMedicalHabitViewModelImpl viewModelImpl;
    public final List items;
    public final int index;


    public EsubMedicalHabitSubmitHandler(EsubMedicalHabitViewModelImpl viewModelImpl, List items, int index) {
        this.viewModelImpl = viewModelImpl;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke(Object value) {
        HashMap map = (HashMap) value;
        // Index 0, index 1 and every other value make the same verifyListMap call with the true
        // flag, so the result does not depend on index.
        switch (this.index) {
            case 0:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(items, map, true);

            case 1:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(items, map, true);

            default:
                return this.viewModelImpl.getFormVerifierUsecase().verifyListMap(items, map, true);
        }
    }
}

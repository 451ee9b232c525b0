/*
 * Handles a continue event for the heavy smoker form. It reads the ContinueData fields esubSofi
 * and formType directly, not through getters. The entity always replaces the fragment's esubSOFI
 * field. Only when the continue targets HEAVY_SMOKER, the entity is non-null and the fragment's
 * esubSOFIInsuredFormType is set does a ClickSave intent reach the view model. That view model is
 * resolved from the fragment's heavySmokerViewModelLazy field.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

// Stores the continued entity and saves it when this form is the one being continued.
public final class HeavySmokerSaveListener implements e9.c_2 {
    /**
     * The fragment supplies esubSOFIInsuredFormType, fieldViewParams and the lazy view model, and
     * receives the latest entity.
     */
    public final EsubSOFIInsuredMedicalHeavySmokerFragment fragment;

    public HeavySmokerSaveListener(EsubSOFIInsuredMedicalHeavySmokerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData data = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) o;
        // The entity is assigned unconditionally and first, so null entities and other forms'
        // continues still reach the fragment.
        this.fragment.esubSOFI = data.esubSofi;
        if (data.formType == EsubSOFIInsuredMedicalFormType.HEAVY_SMOKER) {
            if (data.esubSofi != null) {
                // A null form type on the fragment skips the save, because ClickSave needs it.
                EsubSOFIInsuredFormType esubSOFIInsuredFormType = this.fragment.esubSOFIInsuredFormType;
                if (esubSOFIInsuredFormType != null) {
                    EsubSOFI esubSofi = data.esubSofi;
                    // The lazy field must hold an f_2, and its value must implement the heavy
                    // smoker view model interface; otherwise the casts throw ClassCastException.
                    EsubSOFIInsuredMedicalHeavySmokerViewModel esubSOFIInsuredMedicalHeavySmokerViewModel = (EsubSOFIInsuredMedicalHeavySmokerViewModel) ((f_2) this.fragment.heavySmokerViewModelLazy).getValue();
                    esubSOFIInsuredMedicalHeavySmokerViewModel.submit(new EsubSOFIInsuredMedicalHeavySmokerIntent.ClickSave(esubSofi, esubSOFIInsuredFormType, this.fragment.fieldViewParams));
                }
            }
        }
        return q.a;
    }
}

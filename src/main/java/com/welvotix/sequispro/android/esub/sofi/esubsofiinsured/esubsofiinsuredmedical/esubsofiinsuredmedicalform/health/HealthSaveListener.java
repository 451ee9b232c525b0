/*
 * Handles a continue event for the health form. The incoming value is cast to ContinueData, and
 * its entity is always copied onto the fragment. Only when the continue targets HEALTH, the entity
 * is non-null and the fragment has a formType is a ClickSave intent built. That intent goes to the
 * view model the fragment supplies lazily. The fragment owns the entity, form type and
 * fieldViewParams that this listener reads and writes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health;

import kotlin.Unit;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

// Stores the continued entity and saves it when this form is the one being continued.
public final class HealthSaveListener implements kotlin.jvm.functions.Function1<Object, Object> {
    /**
     * The fragment supplies formType, fieldViewParams and the lazy view model, and receives the
     * latest entity.
     */
    public final EsubSOFIInsuredMedicalHealthFragment fragment;

    public HealthSaveListener(EsubSOFIInsuredMedicalHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData data = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        // The entity is assigned before the checks, so a null entity or a continue for another
        // form still overwrites the fragment's field.
        this.fragment.esubSOFI = data.getEsubSOFI();
        // Continues meant for other medical forms end here, after only the entity update.
        if (data.getEsubSOFIInsuredMedicalFormType() == EsubSOFIInsuredMedicalFormType.HEALTH) {
            if (data.getEsubSOFI() != null) {
                EsubSOFIInsuredFormType esubSOFIInsuredFormType = this.fragment.formType;
                if (esubSOFIInsuredFormType != null) {
                    EsubSOFI esubSofi = data.getEsubSOFI();
                    // The view model is taken from the fragment's lazy holder only when a save
                    // actually happens.
                    EsubSOFIInsuredMedicalHealthViewModel esubSOFIInsuredMedicalHealthViewModel = this.fragment.getHealthViewModelLazy().getValue();
                    esubSOFIInsuredMedicalHealthViewModel.submit(new EsubSOFIInsuredMedicalHealthIntent.ClickSave(esubSofi, esubSOFIInsuredFormType, this.fragment.fieldViewParams));
                }
            }
        }
        // Function1 must return a value; Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}

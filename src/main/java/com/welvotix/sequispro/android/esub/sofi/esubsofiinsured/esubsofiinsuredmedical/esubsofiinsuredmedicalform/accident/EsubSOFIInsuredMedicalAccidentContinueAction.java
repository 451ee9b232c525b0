/*
 * Handles continue events for the accident step of the medical form. Each value is cast to the
 * medical item view model's continue data, and its SOFI is written into the fragment's field. A
 * save intent goes to the accident view model only when three conditions hold: the form type is
 * ACCIDENT, the SOFI is non-null, and the fragment already has a form type. That intent carries
 * the fragment's field view params.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident;


import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EsubSOFIInsuredMedicalAccidentContinueAction implements Function1<Object, Object> {
    public final EsubSOFIInsuredMedicalAccidentFragment fragment;

    public EsubSOFIInsuredMedicalAccidentContinueAction(EsubSOFIInsuredMedicalAccidentFragment esubSOFIInsuredMedicalAccidentFragment) {
        this.fragment = esubSOFIInsuredMedicalAccidentFragment;
    }

    @Override
    public final Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        EsubSOFI esubSofi = continueData.getEsubSOFI();
        EsubSOFIInsuredMedicalAccidentFragment fragment = this.fragment;
        // This is written before any check, so every event replaces the fragment's SOFI, even one
        // for another step or with a null SOFI.
        fragment.esubSOFI = esubSofi;
        if (continueData.getEsubSOFIInsuredMedicalFormType() == EsubSOFIInsuredMedicalFormType.ACCIDENT && esubSofi != null) {
            EsubSOFIInsuredFormType formType = fragment.formType;
            if (formType != null) {
                fragment.accidentViewModelLazy.getValue()
                        .dispatch(new EsubSOFIInsuredMedicalAccidentIntent.ClickSave(esubSofi, formType, fragment.fieldViewParams));
            }
        }
        // Function1 must return a value, and Unit marks that there is none.
        return Unit.INSTANCE;
    }
}

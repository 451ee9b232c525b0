package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

public final class EsubSOFIInsuredMedicalPrematureBirthContinueHandler implements e9.c_2 {
    public final EsubSOFIInsuredMedicalPrematureBirthFragment fragment;

    public EsubSOFIInsuredMedicalPrematureBirthContinueHandler(EsubSOFIInsuredMedicalPrematureBirthFragment esubSOFIInsuredMedicalPrematureBirthFragment) {
        this.fragment = esubSOFIInsuredMedicalPrematureBirthFragment;
    }

    // Stores the received data and saves this form when the continue event targets it.
    @Override
    public final Object invoke(Object o) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) o;
        EsubSOFI esubSOFI = continueData.esubSOFI;
        EsubSOFIInsuredMedicalPrematureBirthFragment esubSOFIInsuredMedicalPrematureBirthFragment = this.fragment;
        // The record is stored before the early return, so the fragment takes it, null included,
        // from every continue event.
        esubSOFIInsuredMedicalPrematureBirthFragment.esubSOFI = esubSOFI;
        // Events for other medical forms, or events without a record, stop here without saving.
        if (continueData.medicalFormType != EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH || esubSOFI == null) {
            return q.a;
        }

        EsubSOFIInsuredFormType esubSOFIInsuredFormType = esubSOFIInsuredMedicalPrematureBirthFragment.esubSOFIInsuredFormType;
        // If no form type is set yet, nothing is saved and no error is raised.
        if (esubSOFIInsuredFormType != null) {
            ((EsubSOFIInsuredMedicalPrematureBirthViewModel) ((f_2) esubSOFIInsuredMedicalPrematureBirthFragment.viewModel).getValue()).handleIntent(new EsubSOFIInsuredMedicalPrematureBirthIntent.ClickSave(esubSOFI, esubSOFIInsuredFormType, esubSOFIInsuredMedicalPrematureBirthFragment.fieldViewParams));
        }
        return q.a;
    }
}

package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.congenitaldefectsdiseases;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

// Stores the continued entity and saves it when this form is the one being continued.
public final class CongenitalDefectsDiseasesSaveListener implements e9.c_2 {
    public final EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment fragment;

    public CongenitalDefectsDiseasesSaveListener(EsubSOFIInsuredMedicalCongenitalDefectsDiseasesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object o) {
        // The cast throws ClassCastException if the event carries anything but ContinueData.
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData data = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) o;
        // Stored before the form-type check, so every continue event overwrites the fragment's
        // copy, even one for another form or with a null entity.
        this.fragment.esubSofi = data.esubSofi;
        if (data.formType == EsubSOFIInsuredMedicalFormType.CONGENITAL_DEFECTS_DISEASES) {
            // A null entity or a missing fragment form type drops the save silently.
            if (data.esubSofi != null) {
                EsubSOFIInsuredFormType esubSOFIInsuredFormType = this.fragment.formType;
                if (esubSOFIInsuredFormType != null) {
                    EsubSOFI esubSofi = data.esubSofi;
                    EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel esubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel = (EsubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel) ((f_2) this.fragment.viewModel).getValue();
                    esubSOFIInsuredMedicalCongenitalDefectsDiseasesViewModel.submit(new EsubSOFIInsuredMedicalCongenitalDefectsDiseasesIntent.ClickSave(esubSofi, esubSOFIInsuredFormType, this.fragment.fieldViewParams));
                }
            }
        }
        // Returned on every path, whether or not a save was submitted.
        return q.a;
    }
}

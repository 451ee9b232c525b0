package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.accident;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

import e9.c_2;

public final class EsubSOFIInsuredMedicalAccidentContinueAction implements c_2 {
    public final EsubSOFIInsuredMedicalAccidentFragment fragment;

    public EsubSOFIInsuredMedicalAccidentContinueAction(EsubSOFIInsuredMedicalAccidentFragment esubSOFIInsuredMedicalAccidentFragment) {
        this.fragment = esubSOFIInsuredMedicalAccidentFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-ContinueData argument throws ClassCastException on this cast.
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) obj;
        EsubSOFI esubSofi = continueData.esubSOFI;
        EsubSOFIInsuredMedicalAccidentFragment fragment = this.fragment;
        // The record is stored on the fragment on every call, even when it is null or meant for
        // another form type.
        fragment.esubSofi = esubSofi;
        // Saving happens only for the accident form type, with a record present and the fragment's
        // form type set.
        if (continueData.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.ACCIDENT && esubSofi != null) {
            EsubSOFIInsuredFormType formType = fragment.formType;
            if (formType != null) {
                ((EsubSOFIInsuredMedicalAccidentViewModel) ((f_2) fragment.accidentViewModelLazy).getValue())
                        .dispatch(new EsubSOFIInsuredMedicalAccidentIntent.ClickSave(esubSofi, formType, fragment.fields));
            }
        }
        return q.a;
    }
}

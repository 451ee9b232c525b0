package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

import e9.c_2;

public final class EsubMedicalAccidentContinueHandler implements c_2 {

    public final EsubMedicalAccidentFragment fragment;


    public EsubMedicalAccidentContinueHandler(EsubMedicalAccidentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object t) {
        EsubMedicalFormItemViewModel.ContinueData continueData = (EsubMedicalFormItemViewModel.ContinueData) t;
        // The fragment's esub is overwritten on every event, even with null or another form type.
        this.fragment.esub = continueData.esub;
        // Saves only for accident-type events that carry an esub; all other events are ignored.
        if (continueData.esubMedicalFormType == EsubMedicalFormType.ACCIDENT && continueData.esub != null) {
            ((EsubMedicalAccidentViewModel) ((f_2) this.fragment.accidentViewModel).getValue()).dispatchIntent(new EsubMedicalAccidentIntent.ClickSave(this.fragment.fields, continueData.esub));
        }


        return q.a;
    }
}

/*
 * Reacts to continue data emitted to the accident medical form. It always stores the carried e-sub
 * on the fragment. Only when the data targets the accident form and holds an e-sub does it
 * dispatch a save intent with the fragment's current fields.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.accident;

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

import androidx.lifecycle.Observer;

public final class EsubMedicalAccidentContinueHandler implements Observer<Object> {

    public final EsubMedicalAccidentFragment fragment;


    public EsubMedicalAccidentContinueHandler(EsubMedicalAccidentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        EsubMedicalFormItemViewModel.ContinueData continueData = (EsubMedicalFormItemViewModel.ContinueData) t;
        // The e-sub is stored before the check, so a null e-sub or data for another form type
        // still overwrites the fragment's e-sub.
        this.fragment.setEsub(continueData.getEsub());
        if (continueData.getEsubMedicalFormType() == EsubMedicalFormType.ACCIDENT && continueData.getEsub() != null) {
            this.fragment.getAccidentViewModel().dispatchIntent(new EsubMedicalAccidentIntent.ClickSave(this.fragment.getFields(), continueData.getEsub()));
        }

    }
}

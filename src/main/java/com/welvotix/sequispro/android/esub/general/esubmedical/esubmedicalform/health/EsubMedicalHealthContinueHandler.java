/*
 * Handles continue data for the health medical form. The carried e-sub is always copied onto the
 * fragment. When the data is for the health form and holds an e-sub, a save intent with the
 * fragment's last field view params goes to the fragment's view model.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

public final class EsubMedicalHealthContinueHandler implements e9.c_2 {

    public final EsubMedicalHealthFragment fragment;

    public EsubMedicalHealthContinueHandler(EsubMedicalHealthFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object it) {

        EsubMedicalFormItemViewModel.ContinueData continueData = (EsubMedicalFormItemViewModel.ContinueData) it;
        // The e-sub is assigned before the type check, so data meant for another form or holding a
        // null e-sub still replaces this fragment's e-sub.
        this.fragment.esub = continueData.esub;
        if (continueData.esubMedicalFormType == EsubMedicalFormType.HEALTH && continueData.esub != null) {
            ((EsubMedicalHealthViewModel) ((f_2) this.fragment.viewModel).getValue()).dispatchIntent(new EsubMedicalHealthIntent.ClickSave(this.fragment.lastFieldViewParams, continueData.esub));
        }

        return q.a;
    }
}

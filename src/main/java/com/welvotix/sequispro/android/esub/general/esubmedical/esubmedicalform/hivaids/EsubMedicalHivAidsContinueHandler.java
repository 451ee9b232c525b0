package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids;

import R8.f_2;
import R8.q;

import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

public final class EsubMedicalHivAidsContinueHandler implements e9.c_2 {

    public final EsubMedicalHivAidsFragment fragment;

    public EsubMedicalHivAidsContinueHandler(EsubMedicalHivAidsFragment esubMedicalHivAidsFragment) {
        super();
        this.fragment = esubMedicalHivAidsFragment;
    }

    @Override
    public final Object invoke(Object obj) {

        EsubMedicalFormItemViewModel.ContinueData continueData = (EsubMedicalFormItemViewModel.ContinueData) obj;
        // The fragment's esub is replaced on every event, even with null or another form type.
        this.fragment.esub = continueData.esub;
        // Saves only when the event is of HIV_AIDS type and carries an esub; other events are
        // ignored.
        if (continueData.esubMedicalFormType == EsubMedicalFormType.HIV_AIDS && continueData.esub != null) {
            ((EsubMedicalHivAidsViewModel) ((f_2) this.fragment.hivAidsViewModel).getValue()).dispatchIntent(new EsubMedicalHivAidsIntent.ClickSave(this.fragment.fieldViewParams, continueData.esub));
        }

        return q.a;
    }
}

/*
 * Handles continue data for the HIV/AIDS medical form. It always copies the carried e-sub onto the
 * fragment. Only when the data is for the HIV/AIDS form and the e-sub is non-null does it send a
 * save intent built from the fragment's field view params.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.hivaids;


import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType;
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel;

public final class EsubMedicalHivAidsContinueHandler implements kotlin.jvm.functions.Function1<Object, Object> {

    public final EsubMedicalHivAidsFragment fragment;

    public EsubMedicalHivAidsContinueHandler(EsubMedicalHivAidsFragment esubMedicalHivAidsFragment) {
        super();
        this.fragment = esubMedicalHivAidsFragment;
    }

    @Override
    public final Object invoke(Object value) {

        EsubMedicalFormItemViewModel.ContinueData continueData = (EsubMedicalFormItemViewModel.ContinueData) value;
        // The e-sub is set before checking the form type, so continue data aimed at another form,
        // or with a null e-sub, still overwrites this fragment's e-sub.
        this.fragment.setEsub(continueData.getEsub());
        if (continueData.getEsubMedicalFormType() == EsubMedicalFormType.HIV_AIDS && continueData.getEsub() != null) {
            this.fragment.getHivAidsViewModel().dispatchIntent(new EsubMedicalHivAidsIntent.ClickSave(this.fragment.getFieldViewParams(), continueData.getEsub()));
        }

        // Unit is returned because Function1 requires a value; the result carries nothing.
        return kotlin.Unit.INSTANCE;
    }
}

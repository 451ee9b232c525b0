/*
 * Handles the continue event for the premature-birth medical form. It copies the event's EsubSOFI
 * onto the fragment. Only when the event names PREMATURE_BIRTH and carries a record does it send a
 * ClickSave intent, built from that record, the fragment's esubSOFIInsuredFormType and its
 * fieldViewParams, to the fragment's view model. The fragment's fields are both read and written
 * here, so the handler and the fragment share that state.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.prematurebirth;

import kotlin.Unit;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

public final class EsubSOFIInsuredMedicalPrematureBirthContinueHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final EsubSOFIInsuredMedicalPrematureBirthFragment fragment;

    public EsubSOFIInsuredMedicalPrematureBirthContinueHandler(EsubSOFIInsuredMedicalPrematureBirthFragment esubSOFIInsuredMedicalPrematureBirthFragment) {
        this.fragment = esubSOFIInsuredMedicalPrematureBirthFragment;
    }

    // Stores the received data and saves this form when the continue event targets it.
    @Override
    public final Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        EsubSOFI esubSOFI = continueData.getEsubSOFI();
        EsubSOFIInsuredMedicalPrematureBirthFragment esubSOFIInsuredMedicalPrematureBirthFragment = this.fragment;
        // This runs before the early return, so the fragment's record is replaced even by events
        // aimed at other forms or carrying null.
        esubSOFIInsuredMedicalPrematureBirthFragment.esubSOFI = esubSOFI;
        // An event for any other form type, or one without a record, ends here and returns Unit
        // with nothing saved.
        if (continueData.getEsubSOFIInsuredMedicalFormType() != EsubSOFIInsuredMedicalFormType.PREMATURE_BIRTH || esubSOFI == null) {
            return Unit.INSTANCE;
        }

        EsubSOFIInsuredFormType esubSOFIInsuredFormType = esubSOFIInsuredMedicalPrematureBirthFragment.esubSOFIInsuredFormType;
        // A null form type skips the save, and no error is raised.
        if (esubSOFIInsuredFormType != null) {
            esubSOFIInsuredMedicalPrematureBirthFragment.getViewModel().handleIntent(new EsubSOFIInsuredMedicalPrematureBirthIntent.ClickSave(esubSOFI, esubSOFIInsuredFormType, esubSOFIInsuredMedicalPrematureBirthFragment.fieldViewParams));
        }
        return Unit.INSTANCE;
    }
}

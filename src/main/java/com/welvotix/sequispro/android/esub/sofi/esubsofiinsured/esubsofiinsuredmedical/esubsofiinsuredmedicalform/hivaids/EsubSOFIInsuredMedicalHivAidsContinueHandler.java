/*
 * Handles the continue event for the HIV/AIDS medical form. It takes the ContinueData payload and
 * copies its EsubSOFI onto the fragment. Only when the event names HIV_AIDS and carries a record
 * does it send a ClickSave intent, built from that record, the fragment's formType and its
 * currentFields, to the lazily obtained view model. It reads and writes the fragment's fields
 * directly.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.hivaids;

import kotlin.Unit;

import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

public final class EsubSOFIInsuredMedicalHivAidsContinueHandler implements kotlin.jvm.functions.Function1<Object, Object> {
    public final EsubSOFIInsuredMedicalHivAidsFragment fragment;

    public EsubSOFIInsuredMedicalHivAidsContinueHandler(EsubSOFIInsuredMedicalHivAidsFragment esubSOFIInsuredMedicalHivAidsFragment) {
        this.fragment = esubSOFIInsuredMedicalHivAidsFragment;
    }

    // Stores the received data and saves this form when the continue event targets it.
    @Override
    public final Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        EsubSOFI esubSOFI = continueData.getEsubSOFI();
        // The record is stored before the type check, so an event for another form, or one with a
        // null record, still overwrites the fragment's copy.
        this.fragment.esubSOFI = esubSOFI;
        if (continueData.getEsubSOFIInsuredMedicalFormType() == EsubSOFIInsuredMedicalFormType.HIV_AIDS && esubSOFI != null) {
            EsubSOFIInsuredFormType esubSOFIInsuredFormType = this.fragment.formType;
            // If the fragment has no form type yet, the save is skipped without any signal.
            if (esubSOFIInsuredFormType != null) {
                this.fragment.getHivAidsViewModelLazy().getValue().handleIntent(new EsubSOFIInsuredMedicalHivAidsIntent.ClickSave(esubSOFI, esubSOFIInsuredFormType, this.fragment.currentFields));
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Handles continue events for the medical condition step. The value is cast to the medical item
 * view model's continue data, and its SOFI is stored in the fragment. If the event names
 * MEDICAL_CONDITION, carries a SOFI, and the fragment has a form type, a save intent goes to the
 * condition view model. That intent holds the SOFI, the form type and the fragment's fields.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.condition;


import com.welvotix.sequispro.android.core.entity.EsubSOFI;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType;
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType;
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EsubSOFIInsuredMedicalConditionContinueAction implements Function1<Object, Object> {
    public final EsubSOFIInsuredMedicalConditionFragment fragment;

    public EsubSOFIInsuredMedicalConditionContinueAction(EsubSOFIInsuredMedicalConditionFragment esubSOFIInsuredMedicalConditionFragment) {
        this.fragment = esubSOFIInsuredMedicalConditionFragment;
    }

    @Override
    public final Object invoke(Object value) {
        EsubSOFIInsuredMedicalFormItemViewModel.ContinueData continueData = (EsubSOFIInsuredMedicalFormItemViewModel.ContinueData) value;
        EsubSOFI sofi = continueData.getEsubSOFI();
        EsubSOFIInsuredMedicalConditionFragment fragment = this.fragment;
        // This is assigned before the checks, so events for other steps, or with a null SOFI,
        // still overwrite it.
        fragment.sofi = sofi;

        // Any other event ends after the assignment above, with no intent dispatched.
        if (continueData.getEsubSOFIInsuredMedicalFormType() == EsubSOFIInsuredMedicalFormType.MEDICAL_CONDITION && sofi != null) {
            EsubSOFIInsuredFormType formType = fragment.formType;
            if (formType != null) {
                fragment.conditionViewModelLazy.getValue().
                    dispatch(new EsubSOFIInsuredMedicalConditionIntent.ClickSave(
                        sofi, formType, fragment.fields));
            }
        }

        // Unit is returned because Function1 requires a value.
        return Unit.INSTANCE;
    }
}

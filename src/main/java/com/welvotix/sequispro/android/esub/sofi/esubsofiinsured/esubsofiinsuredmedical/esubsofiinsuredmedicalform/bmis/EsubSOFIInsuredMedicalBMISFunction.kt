/*
 * Acts as one Function1 whose behaviour is fixed by mode. Modes 0 and 1 check a kg or cm string
 * through formVerifierUsecase.verifyAmount. Mode 2 returns a required-field message for a blank
 * comment. Any other mode takes continue data and may dispatch a save intent on the fragment's
 * view model. The target must be the view model for modes 0 to 2 and the fragment otherwise, or
 * the cast throws ClassCastException.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.bmis

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

/**
 * Validators for the BMI form fields and the continue handler of the BMI fragment, selected by mode.
 */
internal class EsubSOFIInsuredMedicalBMISFunction(
    private val target: Any,
    private val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (mode) {
        PATTERN_VALIDATE_FIELD_BMI_KG -> (target as EsubSOFIInsuredMedicalBMISViewModelImpl)
            .formVerifierUsecase.verifyAmount(
                (p1 as String).toDoubleOrNull() ?: 0.0,
                target.resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_bmi_kg),
                1.0,
                999.0,
                true,
                null,
            )
        // Same call as the kg branch, differing only in the label resource.
        PATTERN_VALIDATE_FIELD_BMI_CM -> (target as EsubSOFIInsuredMedicalBMISViewModelImpl)
            .formVerifierUsecase.verifyAmount(
                (p1 as String).toDoubleOrNull() ?: 0.0,
                target.resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_bmi_cm),
                1.0,
                999.0,
                true,
                null,
            )
        // Blank means empty or whitespace only, so "  " yields the required message, while any
        // other text returns an empty string.
        PATTERN_VALIDATE_FIELD_COMMENT -> if (
            (p1 as String).isBlank()
        ) (target as EsubSOFIInsuredMedicalBMISViewModelImpl).resourceUsecase.getString(R.string.esub_sofi_insured_medical_form_bmi_kg_error_text_required)
        else ""
        else -> {
            // A p1 of any other type throws ClassCastException here.
            val continueData = p1 as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
            val esubSOFI = continueData.esubSOFI
            val esubSOFIInsuredMedicalBMISFragment = target as EsubSOFIInsuredMedicalBMISFragment
            // The fragment's esubSOFI is overwritten before the checks, even with null and even
            // when no save is dispatched.
            esubSOFIInsuredMedicalBMISFragment.esubSOFI = esubSOFI
            val formType = esubSOFIInsuredMedicalBMISFragment
                .formType
            // A save is dispatched only for the BMIS form type with both esubSOFI and the
            // fragment's formType non-null. Other form types fall through with no effect beyond
            // the assignment above.
            if (
                continueData.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.BMIS &&
                esubSOFI != null &&
                formType != null
            ) {
                // The intent carries lastFieldViewParams as the fragment holds it at this moment.
                esubSOFIInsuredMedicalBMISFragment.bmisViewModel
                    .dispatch(
                        EsubSOFIInsuredMedicalBMISIntent.ClickSave(
                            esubSOFI,
                            formType,
                            esubSOFIInsuredMedicalBMISFragment.lastFieldViewParams
                        )
                    )
            }
            // This branch returns Unit in every case, so the caller cannot tell whether a save was
            // dispatched.
            Unit
        }
    }

    /**
     * Any mode other than 0, 1 or 2 selects the continue handler.
     */
    companion object {
        private const val PATTERN_VALIDATE_FIELD_BMI_KG = 0
        private const val PATTERN_VALIDATE_FIELD_BMI_CM = 1

        private const val PATTERN_VALIDATE_FIELD_COMMENT = 2
    }
}

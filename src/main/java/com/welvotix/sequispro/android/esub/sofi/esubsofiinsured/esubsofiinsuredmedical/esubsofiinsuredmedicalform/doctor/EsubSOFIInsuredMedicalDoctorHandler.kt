/*
 * Packs several callbacks into one function object, picked by mode. Modes 0 to 3 are
 * required-field validators, and any other mode handles the continue signal from the medical form.
 * The type of owner must match the mode: the view model for the validators and the fragment
 * otherwise, or the cast fails with a ClassCastException.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.doctor

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.EsubSOFIInsuredMedicalFormItemViewModel

class EsubSOFIInsuredMedicalDoctorHandler(
    private val owner: Any,
    private val mode: Int
)
    : Function1<Any, Any> {
    override fun invoke(receiver: Any): Any {
        return when (mode) {
            0 -> {
                // A value made only of spaces counts as blank, so "  " yields the required-field
                // error while "Dr" yields an empty string, meaning no error.
                if ((receiver as String).isBlank())
                    (owner as EsubSOFIInsuredMedicalDoctorViewModelImpl).resourceUsecase.getString(R.string.error_required_field)
                else
                    ""
            }
            1 -> {
                if ((receiver as String).isBlank())
                    (owner as EsubSOFIInsuredMedicalDoctorViewModelImpl).resourceUsecase.getString(R.string.error_required_field)
                else
                    ""
            }
            2 -> {
                if ((receiver as String).isBlank())
                    (owner as EsubSOFIInsuredMedicalDoctorViewModelImpl).resourceUsecase.getString(R.string.error_required_field)
                else
                    ""
            }
            3 -> {
                if ((receiver as String).isBlank())
                    (owner as EsubSOFIInsuredMedicalDoctorViewModelImpl).resourceUsecase.getString(R.string.error_required_field)
                else
                    ""
            }
            else -> {
                val data = receiver as EsubSOFIInsuredMedicalFormItemViewModel.ContinueData
                val sofi = data.esubSOFI
                (owner as EsubSOFIInsuredMedicalDoctorFragment).esubSOFI = sofi
                // The fragment's esubSOFI has already been replaced at this point, even by a null
                // value or for another form type. A save is submitted only when the type is
                // PRIVATE_DOCTOR, the data is non-null and the fragment has a formType.
                if (data.esubSOFIInsuredMedicalFormType == EsubSOFIInsuredMedicalFormType.PRIVATE_DOCTOR && sofi != null) {
                    owner.formType?.also {
                        owner.doctorViewModelLazy.value.submit(
                            EsubSOFIInsuredMedicalDoctorIntent.ClickSave(sofi, it, owner.fieldViewParams)
                        )
                    }
                }
                Unit
            }
        }
    }
}

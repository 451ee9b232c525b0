/*
 * Acts as one callable shared by the doctor form's field checks and its continue handling;
 * classId, fixed at construction, picks the branch for the object's whole life, and target is cast
 * to the type that branch expects. The check branch returns an error message for blank text,
 * including whitespace only, and an empty string otherwise, while the continue branch returns
 * Unit.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.doctor

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

/**
 * Shared function object: ids 0 to 7 validate a text field of [EsubMedicalDoctorViewModelImpl],
 * any other id handles the continue data observed by [EsubMedicalDoctorFragment].
 */
class EsubMedicalDoctorCallback(val target: Any, val classId: Int) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (classId) {
            0, 1, 2, 3, 4, 5, 6, 7 -> {
                val text = input as String
                if (text.isBlank()) {
                    (target as EsubMedicalDoctorViewModelImpl).resource.getString(R.string.error_field_empty)
                } else {
                    ""
                }
            }
            else -> {
                val continueData = input as EsubMedicalFormItemViewModel.ContinueData
                val esub: Esub? = continueData.esub
                val fragment = target as EsubMedicalDoctorFragment
                fragment.esub = esub
                // The fragment's esub is replaced on every continue event, but a save is
                // dispatched only for the private doctor type with a non-null esub, and it sends
                // the fragment's last field params.
                if (continueData.esubMedicalFormType == EsubMedicalFormType.PRIVATE_DOCTOR && esub != null) {
                    fragment.doctorViewModel.dispatchIntent(
                        EsubMedicalDoctorIntent.ClickSave(fragment.lastFieldViewParams, esub)
                    )
                }
                Unit
            }
        }
    }
}

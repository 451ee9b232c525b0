/*
 * Returns a required-field error message for a blank string in cases 0 and 1, or an empty string
 * otherwise. Any other case takes the continue data from the medical form and stores its Esub on
 * the fragment. When the form type is DISABILITY and that Esub exists, it then dispatches a save
 * intent carrying the fragment's selected fields. The owner must be the disability view model for
 * cases 0 and 1 and the fragment for every other index; any other owner fails its cast.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.disability

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

// One callback class for several handlers; caseIndex picks which one runs and owner is its target.
class DisabilityFormCallback(val owner: Any, val caseIndex: Int):
    Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        when (caseIndex) {
            0 -> {
                // Cases 0 and 1 give the same result by different control flow. A blank or
                // whitespace-only input such as "  " yields the error text, and "abc" yields "".
                val str = input as String
                return if (str.isBlank()) {
                    (owner as EsubMedicalDisabilityViewModelImpl).resourceUsecase.getString(R.string.error_field_required)
                } else ""
            }

            1 -> {
                val str = input as String
                if (str.isBlank()) {
                    return (owner as EsubMedicalDisabilityViewModelImpl).resourceUsecase.getString(R.string.error_field_required)
                }
                return ""
            }

            else -> {
                val data = input as EsubMedicalFormItemViewModel.ContinueData
                // The Esub is assigned before the type check, so continue events for other form
                // types, or with a null Esub, still overwrite the fragment's esub.
                val esub = data.esub
                (owner as EsubMedicalDisabilityFragment).esub = esub
                if (data.esubMedicalFormType == EsubMedicalFormType.DISABILITY && esub != null) {
                    owner.disabilityViewModelLazy.value.dispatchIntent(
                        EsubMedicalDisabilityIntent.ClickSave(
                            esub,
                            owner.selectedFields
                        )
                    )
                }
                // Unit is returned only to satisfy the Function1<Any, Any> signature.
                return Unit
            }
        }
    }
}

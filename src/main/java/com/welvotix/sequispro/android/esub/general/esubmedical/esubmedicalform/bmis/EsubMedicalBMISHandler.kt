/*
 * Picks one of several callbacks by an integer id, so a single Function1 class can stand in for
 * each of them. Ids 0 to 3 parse the text as a number and pass it to the verifier with bounds 1
 * and 999 and a weight or height label. Ids 4 and 5 return a required-field message for blank
 * text, or an empty string otherwise. Any other id takes continue data and updates a BMIS
 * fragment. Both target and param are cast inside each branch, so an id paired with the wrong
 * target or param type throws ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.bmis

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType
import com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.EsubMedicalFormItemViewModel

// Runs the BMIS field validators (ids 0-5) or the continue handler (any other id) on the given target.
class EsubMedicalBMISHandler(val target: Any, val functionId: Int) : Function1<Any?, Any?> {

    /**
     * The result type depends on the branch: whatever verifyAmount returns for ids 0 to 3, a
     * String for ids 4 and 5, and Unit for the rest.
     */
    override fun invoke(param: Any?): Any? {

        return when (functionId) {
            0 -> {
                (target as EsubMedicalBMISViewModelImpl).run {
                    // Text that is not a number becomes 0.0; for example "abc" is checked as 0.0,
                    // which is below the lower bound of 1.
                    verifier.verifyAmount(
                        (param as String).toDoubleOrNull() ?: 0.0,
                        resources.getString(R.string.label_weight),
                        1.toDouble(),
                        999.toDouble(),
                        true,
                        null
                    )
                }
            }
            1 -> {
                (target as EsubMedicalBMISViewModelImpl).run {
                    verifier.verifyAmount(
                        (param as String).toDoubleOrNull() ?: 0.0,
                        resources.getString(R.string.label_height),
                        1.toDouble(),
                        999.toDouble(),
                        true,
                        null
                    )
                }
            }
            // Ids 2 and 3 run the same weight and height checks as ids 0 and 1.
            2 -> {
                (target as EsubMedicalBMISViewModelImpl).run {
                    verifier.verifyAmount(
                        (param as String).toDoubleOrNull() ?: 0.0,
                        resources.getString(R.string.label_weight),
                        1.toDouble(),
                        999.toDouble(),
                        true,
                        null
                    )
                }
            }
            3 -> {
                (target as EsubMedicalBMISViewModelImpl).run {
                    verifier.verifyAmount(
                        (param as String).toDoubleOrNull() ?: 0.0,
                        resources.getString(R.string.label_height),
                        1.toDouble(),
                        999.toDouble(),
                        true,
                        null
                    )
                }
            }
            4 -> {
                // isBlank also treats whitespace-only text such as "  " as empty, so it gets the
                // required-field message.
                if ((param as String).isBlank()) {
                    (target as EsubMedicalBMISViewModelImpl).run {
                        resources.getString(R.string.label_field_must_be_filled)
                    }
                } else {
                    ""
                }
            }
            5 -> {
                if ((param as String).isBlank()) {
                    (target as EsubMedicalBMISViewModelImpl).run {
                        resources.getString(R.string.label_field_must_be_filled)
                    }
                } else {
                    ""
                }
            }
            else -> {
                (param as EsubMedicalFormItemViewModel.ContinueData).run {
                    // The value is copied to a local first because inside apply the name esub
                    // refers to the fragment's property, not to the continue data.
                    val continueEsub = esub
                    (target as EsubMedicalBMISFragment).apply {
                        // The fragment's esub is replaced even when the form type does not match
                        // or the value is null.
                        esub = continueEsub
                        if (esubMedicalFormType == EsubMedicalFormType.BMIS && continueEsub != null) {
                            viewModel.dispatchIntent(
                                EsubMedicalBMISIntent.ClickSave(
                                    continueEsub,
                                    lastListFieldViewParam
                                )
                            )
                        }
                    }
                }
                // The continue branch has no value to return.
                Unit
            }
        }
    }
}

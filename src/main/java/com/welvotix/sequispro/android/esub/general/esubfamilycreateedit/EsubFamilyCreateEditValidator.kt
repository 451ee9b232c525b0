/*
 * Checks one form field, selected by kind, through the view model's formVerifierUsecase and
 * returns the verifier's string result. The field label passed to each check comes from
 * resourceUsecase. Kinds 0, 2 and 3 accept a nullable MasterParam. Kinds 1 and 4 and the fallback
 * cast the value to a non-null String, so a null value throws before the verifier is called.
 */
package com.welvotix.sequispro.android.esub.general.esubfamilycreateedit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase

// kind selects which form field is verified
@Suppress("UNCHECKED_CAST")
internal class EsubFamilyCreateEditValidator(
    private val viewModel: EsubFamilyCreateEditViewModelImpl,
    private val kind: Int
) : (Any?) -> String {
    override fun invoke(value: Any?): String {
        return when (kind) {
            // Relation, Gender (2) and family option (3) all call verifyMasterParam with the flag
            // set to true.
            0 ->viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.Relation),
                true
            )
            // Full name must fall within the bounds 3 and 100, with both flags true.
            1 ->viewModel.formVerifierUsecase.verifyRange(
                value as String,
                viewModel.resourceUsecase.getString(R.string.Full_Name),
                3,
                100,
                true,
                true
            )
            2 ->viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.Gender),
                true
            )
            3 ->viewModel.formVerifierUsecase.verifyMasterParam(
                value as MasterParam?,
                viewModel.resourceUsecase.getString(R.string.familyoption),
                true
            )
            // Disease uses the same 3 to 100 bounds as full name, but both flags are false.
            4 ->viewModel.formVerifierUsecase.verifyRange(
                value as String,
                viewModel.resourceUsecase.getString(R.string.Disease),
                3,
                100,
                false,
                false
            )
            else -> viewModel.formVerifierUsecase.verifyLength(
                value as String,
                viewModel.resourceUsecase.getString(2132017717),
                false,
                0,
                99
            )
        }
    }
}

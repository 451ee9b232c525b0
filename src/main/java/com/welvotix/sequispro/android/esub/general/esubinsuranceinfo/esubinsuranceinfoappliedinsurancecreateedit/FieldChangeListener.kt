/*
 * Validates one form field's value and returns the error text from FormVerifierUsecase. Which
 * check runs depends on the index given to the constructor, and that index follows the order in
 * which Init creates the fields. Each branch casts its input, so a value of the wrong type throws
 * ClassCastException.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoappliedinsurancecreateedit

import com.welvotix.sequispro.android.core.entity.MasterParam

// Validates the input of the field selected by index
class FieldChangeListener(private val viewModel: EsubInsuranceInfoAppliedCreateEditViewModelImpl, private val index: Int) :
    Function1<Any?, String> {
    override fun invoke(p1: Any?): String {
        return when (index) {
            // The role value may be null when nothing is selected. It is still passed to the
            // verifier with the same header string the role field shows.
            0 -> {
                val value = p1 as MasterParam?
                viewModel.formVerifierUsecase.verifyMasterParam(
                    value,
                    viewModel.resourceUsecase.getString(2132017347),
                    true
                )
            }
            // Company name and insurance type share a range of 3 to 100, which matches their
            // maxLength of 100.
            1 -> {
                val value = p1 as String
                viewModel.formVerifierUsecase.verifyRange(
                    value,
                    viewModel.resourceUsecase.getString(2132017600),
                    3,
                    100, true, false
                )
            }
            // The policy number range is 1 to 10, which matches its field's maxLength of 10.
            2 -> {
                val value = p1 as String
                viewModel.formVerifierUsecase.verifyRange(
                    value,
                    viewModel.resourceUsecase.getString(2132018654),
                    1,
                    10, true, false
                )
            }
            3 -> {
                val value = p1 as String
                viewModel.formVerifierUsecase.verifyRange(
                    value,
                    viewModel.resourceUsecase.getString(2132018048),
                    3,
                    100, true, false
                )
            }
            else -> {
                // The sum assured uses a length check of 1 to 15, even though its field allows up
                // to 100 characters.
                val value = p1 as String
                viewModel.formVerifierUsecase.verifyLength(
                    value,
                    viewModel.resourceUsecase.getString(2132019024),
                    true,
                    1,
                    15
                )
            }
        }
    }
}

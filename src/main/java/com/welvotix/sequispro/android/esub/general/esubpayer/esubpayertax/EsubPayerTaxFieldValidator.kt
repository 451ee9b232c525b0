/*
 * Validates one field of the payer tax form. The constructor id picks the field, and invoke casts
 * the raw value and passes it, with a localized label, to the view model's form verifier,
 * returning the verifier's String.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayertax

import com.welvotix.sequispro.android.core.entity.MasterParam

class EsubPayerTaxFieldValidator(
    private val viewModel: EsubPayerTaxViewModelImpl,
    private val required: Boolean,
    private val id: Int,
): Function1<Any?, String> {

    // id selects which field of the tax form is verified
    override fun invoke(p1: Any?): String {
        return when(id) {
            0 -> {
                viewModel.formVerifierUsecase.verifyLength(p1 as String,
                    viewModel.resourceUsecase.getString(2132018522), required,
                    15, 15)
            }
            1 -> {
                // The field is required when the validator was built as required or when
                // viewModel.hasOtherTaxCountry is true, so a false required is overridden by that
                // flag.
                viewModel.formVerifierUsecase.verifyRange(p1 as String, viewModel.resourceUsecase.getString(2132019054), 1, 25, required || viewModel.hasOtherTaxCountry, false)
            }
            else -> {
                // Any id other than 0 or 1 ends here. p1 is cast to a nullable MasterParam, so a
                // null value reaches the verifier, while ids 0 and 1 throw on null.
                viewModel.formVerifierUsecase.verifyMasterParam(p1 as MasterParam?, viewModel.resourceUsecase.getString(
                    2132019041), required || viewModel.hasOtherTaxId)
            }
        }
    }
}

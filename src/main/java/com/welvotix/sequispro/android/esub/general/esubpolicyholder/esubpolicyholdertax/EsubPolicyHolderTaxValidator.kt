/*
 * Validates one field of the policyholder tax form, picked by the index fixed at construction, and
 * returns the message from the view model's form verifier. For index 1 and the fallback branch,
 * required also turns on when the view model's hasOtherTaxCountry or hasOtherTaxId flag is set, so
 * those flags must be current before invoke runs.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

class EsubPolicyHolderTaxValidator(
    private val viewModel: EsubPolicyHolderTaxViewModelImpl,
    private val forceRequired: Boolean,
    private val index: Int
) : Function1<Any?, String> {

    // The index selects which tax form field is verified
    override fun invoke(content: Any?): String {
        return when (index) {
            0 -> {
                viewModel.formVerifierUsecase.verifyLength(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_id_number),
                    forceRequired,
                    15,
                    15
                )
            }
            1 -> {
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_mutual_tax_countries),
                    1,
                    25,
                    forceRequired || viewModel.hasOtherTaxCountry,
                    false
                )
            }
            else -> {
                // Any index other than 0 or 1 lands here, and the nullable cast lets an empty
                // selection reach the verifier instead of throwing.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam?,
                    viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_domicile_tax_id_other_reason),
                    forceRequired || viewModel.hasOtherTaxId
                )
            }
        }
    }
}

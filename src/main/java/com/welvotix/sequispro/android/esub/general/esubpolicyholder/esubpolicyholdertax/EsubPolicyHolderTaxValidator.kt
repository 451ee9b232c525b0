package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholdertax

import com.welvotix.sequispro.android.core.entity.MasterParam

/**
 * Each instance checks one tax field chosen by index. Content must be the type its branch casts
 * to, or a ClassCastException is thrown.
 */
class EsubPolicyHolderTaxValidator(
    private val viewModel: EsubPolicyHolderTaxViewModelImpl,
    private val forceRequired: Boolean,
    private val index: Int
) : Function1<Any, VerifyResult> {

    // The index selects which tax form field is verified
    override fun invoke(content: Any): VerifyResult {
        return when (index) {
            0 -> {
                // Equal min and max lengths mean the tax ID number must be exactly 15 characters.
                viewModel.formVerifierUsecase.verifyLength(
                    content as String,
                    label = viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_id_number),
                    minLength = 15,
                    maxLength = 15,
                    required = forceRequired
                )
            }
            1 -> {
                // Required when forced or when the view model reports another tax country.
                viewModel.formVerifierUsecase.verifyRange(
                    content as String,
                    label = viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_mutual_tax_countries),
                    min = 1,
                    max = 25,
                    required = forceRequired || viewModel.hasOtherTaxCountry
                )
            }
            else -> {
                // Any index other than 0 or 1 lands here.
                viewModel.formVerifierUsecase.verifyMasterParam(
                    content as MasterParam,
                    label = viewModel.resourceUsecase.getString(R.string.text_esub_policyholder_form_tax_domicile_tax_id_other_reason),
                    required = forceRequired || viewModel.hasOtherTaxId
                )
            }
        }
    }
}

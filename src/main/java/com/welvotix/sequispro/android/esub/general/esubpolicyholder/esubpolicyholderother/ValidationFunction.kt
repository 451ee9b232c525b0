/*
 * Checks one form value by calling the view model's form verifier with a fixed error string and,
 * for most selectors, a flag computed from view model state. The flag and the string are read
 * again on each invoke, so the result tracks later changes to the option codes, the selected
 * country and the dependency fields.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderother

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterParam

// Field validators of the form; the selector picks which field is checked
class ValidationFunction(
    private val viewModel: EsubPolicyHolderOtherViewModelImpl,
    private val selector: Int
) : (Any?) -> Any? {
    /**
     * MasterParam? casts accept null, while the String casts throw on null or on a value of
     * another type.
     */
    override fun invoke(p1: Any?): Any? {
        return when (selector) {
            0 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.esub_personal_profile_address_choose_address_error),
                        true
                    )
                }
            }

            // The flag is true only while primaryOptionCode equals the customCode of the
            // provider's primary option.
            1 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.commons_masterdata_choose_country_error),
                        viewModel.primaryOptionCode == viewModel.masterParamProvider.getPrimaryOption().customCode
                    )
                }
            }

            // The flag is true only when the selected country's customCode is exactly "Indonesia".
            // A null selectedCountry makes the safe call yield null, so the flag is false.
            2 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.esub_ill_other_expat_have_dual_citizenship_error),
                        viewModel.selectedCountry?.customCode == "Indonesia"
                    )
                }
            }

            // Branches 3 to 5 each pass true only when their matching dependency field on the view
            // model is non-null.
            3 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.commons_masterdata_choose_id_type_error),
                        viewModel.idTypeDependency != null
                    )
                }
            }

            4 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.commons_masterdata_choose_income_currency_error),
                        viewModel.incomeCurrencyDependency != null)
                }
            }

            5 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.commons_masterdata_choose_source_of_fund_currency_error),
                        viewModel.fundCurrencyDependency != null
                    )
                }
            }

            6 -> {
                // The flag is the constant false here, and min and max length are both 6, so only
                // a length of 6 fits those bounds.
                with(p1 as String) {
                    viewModel.formVerifierUsecase.verifyLength(
                        this,
                        viewModel.context.getString(R.string.esub_pph_oc_postal_code_error),
                        false,
                        minLength = 6,
                        maxLength = 6
                    )
                }
            }

            // The flag follows phoneNumberDependency being non-null, and min and max length are
            // both 5.
            7 -> {
                with(p1 as String) {
                    viewModel.formVerifierUsecase.verifyLength(
                        this,
                        viewModel.context.getString(R.string.esub_bank_account_ph_number_error),
                        viewModel.phoneNumberDependency != null,
                        minLength = 5,
                        maxLength = 5
                    )
                }
            }

            // The flag comes after the named minValue and maxValue without a name. Kotlin accepts
            // this only when it fills verifyRange's fifth parameter slot. The bounds here are 1 to
            // 100, and the flag compares secondaryOptionCode with the customCode of the secondary
            // option.
            8 -> {
                with(p1 as String) {
                    viewModel.formVerifierUsecase.verifyRange(
                        this,
                        viewModel.context.getString(R.string.esub_pph_when_expected_to_pay_error),
                        minValue = 1,
                        maxValue = 100,
                        viewModel.secondaryOptionCode == viewModel.masterParamProvider.getSecondaryOption().customCode
                    )
                }
            }

            9 -> {
                with(p1 as MasterParam?) {
                    viewModel.formVerifierUsecase.verifyMasterParam(
                        this,
                        viewModel.context.getString(R.string.commons_masterdata_choose_gender_error),
                        true
                    )
                }
            }

            else -> {
                // Every selector outside 0 to 9 lands here. It checks the range 1 to 200 with the
                // same primary-option flag as branch 1.
                with(p1 as String) {
                    viewModel.formVerifierUsecase.verifyRange(
                        this,
                        viewModel.context.getString(R.string.esub_detail_beneficiary_income_nominal_error),
                        minValue = 1,
                        maxValue = 200,
                        viewModel.primaryOptionCode == viewModel.masterParamProvider.getPrimaryOption().customCode
                    )
                }
            }
        }
    }
}

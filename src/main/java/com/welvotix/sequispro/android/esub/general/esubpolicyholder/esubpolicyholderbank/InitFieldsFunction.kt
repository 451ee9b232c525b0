/*
 * Builds the bank form once the bank code list has loaded: a currency selector, a searchable bank
 * code chooser, account number and branch inputs, and a bank city picker, each prefilled from the
 * policy holder's stored bank data. Every field carries the view model's id for its position and
 * an EsubPolicyHolderBankValidator with an index from 0 to 4, in form order. The result is a
 * SubmitField state that replaces the screen's field list.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank


import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

import io.reactivex.rxjava3.functions.Function

internal class InitFieldsFunction(
        private val intent: EsubPolicyHolderBankIntent,
        private val viewModel: EsubPolicyHolderBankViewModelImpl
) : Function<List<MasterParam>, EsubPolicyHolderBankState> {

    override fun apply(t: List<MasterParam>): EsubPolicyHolderBankState {
        // Casts the constructor's intent; the cast throws unless InitFunction was given an Init
        // intent, which ListenComposer ensures.
        intent as EsubPolicyHolderBankIntent.Init

        // This is null when there is no policy holder or bank yet, and then every field starts
        // empty.
        val bank = intent.esub.policyHolder?.bank

        // The bank code is selected by matching its stored value to an item's customCode, so a
        // code missing from the loaded list, or no stored code, leaves it unselected. A null
        // account number or branch becomes an empty string, and the currency choices list IDR
        // before USD.
        val fields = listOf<FieldViewParam>(
                FieldSelectSingle(
                        fieldId = viewModel.currencyFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.form_currency),
                        verifier = EsubPolicyHolderBankValidator(viewModel, 0),
                        listMasterParam = listOf(viewModel.localMasterParamUsecase.idrCurrencyUnit(), viewModel.localMasterParamUsecase.usdCurrency()),
                        selectedMasterParam = when (bank?.currency) {
                            // A stored USD or IDR selects the matching local currency item; any
                            // other value, or none, leaves the selector empty.
                            Currency.USD -> viewModel.localMasterParamUsecase.usdCurrency()
                            Currency.IDR -> viewModel.localMasterParamUsecase.idrCurrencyUnit()
                            else -> null
                        }
                ),
                FieldChooseSearch(
                        fieldId = viewModel.bankCodeFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esubpolicyholder_bank_code),
                        verifier = EsubPolicyHolderBankValidator(viewModel, 1),
                        listMasterParam = t,
                        selectedMasterParam = bank?.bankCode?.let { bankCode ->
                            t.find { masterParam ->
                                masterParam.customCode == bankCode
                            }
                        }
                ),
                FieldInput(
                        fieldId = viewModel.accountNumberFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.form_bank_account),
                        content = bank?.accountNumber.orEmpty(),
                        maxLength = 150,
                        verifier = EsubPolicyHolderBankValidator(viewModel, 2)
                ),
                FieldInput(
                        fieldId = viewModel.bankBranchFieldId,
                        header = viewModel.resourceUsecase.getString(R.string.form_bank_branch),
                        content = bank?.bankBranch.orEmpty(),
                        maxLength = 100,
                        verifier = EsubPolicyHolderBankValidator(viewModel, 3)
                ),
                FieldLocation(
                        fieldId = viewModel.bankCityFieldId,
                        isVisible = true,
                        isEnable = true,
                        error = "",
                        header = viewModel.resourceUsecase.getString(R.string.form_bank_city),
                        hint = "",
                        verifier = EsubPolicyHolderBankValidator(viewModel, 4),
                        selectedSimpleLocation = bank?.bankCity?.let {
                            // Only the stored city name is kept; no other location data is filled
                            // in.
                            SimpleLocation(
                                    name = it
                            )
                        },
                        statusAdm = "KABU"
                )
        )

        return EsubPolicyHolderBankState.SubmitField(
                        fields
                )
    }

}

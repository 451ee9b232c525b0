package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldLine
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.functions.Function

internal class InitFormMapper(private val init: EsubPayerPaymentIntent.Init, private val viewModel: EsubPayerPaymentViewModelImpl) : Function<EsubPayerPaymentViewModelImpl.LocalData, EsubPayerPaymentState> {

    override fun apply(t: EsubPayerPaymentViewModelImpl.LocalData): EsubPayerPaymentState {

        val esub = init.esub

        val payer = esub.payer

        // PAYER

        val initPayNext = payer?.paymentPayNextCode?.let { code -> t.listPaymentPayNext.find { it.customCode == code } }
        // This reads only the stored bank code, so it holds even when the bank list has no
        // "bank_others" entry.
        val initPaymentBankOther = payer?.paymentBankCodeCode == "bank_others"

        // This must be set before the fields below are built, because their disabled flags, hints
        // and maxLength read it. A stored code missing from the list resets it to null and leaves
        // pay-next unselected.
        viewModel.selectedPayNextCode = initPayNext?.customCode

        // Currency offers only money ids 30 and 4.
        val currencyAdvancePremium = arrayOf(
            viewModel.localMasterParamUsecase.getCurrencyMoneyId30(),
            viewModel.localMasterParamUsecase.getCurrencyMoneyId4()
        )

        // Array order is the form order; the save and change handlers find fields by id, not
        // position. The advance-premium checkbox and the line share one disabled flag from
        // siDetailResponse. Expiry is shown as MMyy text under a [00]/[00] mask, which is the form
        // ClickSave parses back.
        val viewParams = arrayOf<FieldViewParam>(
            FieldSingleCheckbox(
                id = viewModel.advancePremiumFieldId,
                disabled = (esub.siDetailResponse?.advancePremium) ?: false,
                value = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_advance_payment_topup),
                selected = (payer?.advancePremium) ?: false,
                callback = EsubPayerPaymentFieldValidator(viewModel)
            ),
            FieldLine(
                id = viewModel.lineFieldId,
                height = 12,
                disabled = (esub.siDetailResponse?.advancePremium) ?: false
            ),
            FieldSelectSingle(
                id = viewModel.payNextFieldId,
                disabled = false,
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_payment_pay_next),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                list = t.listPaymentPayNext,
                selectedMasterParam = initPayNext
            ),
            FieldInput(
                id = viewModel.accountNameFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                errorMandatory = false,
                hint = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_credit_card_name)
                } else {
                    viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_account_name)
                },
                callback = EsubPayerPaymentFieldValidator(viewModel),
                content = payer?.paymentAccountName ?: "",
                maxLength = 100,
                whiteListCharacter = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldChooseSearch(
                id = viewModel.bankChooseFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_payment_bank),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                possibleItems = t.listBank,
                selectedMasterParam = payer?.paymentBankCodeCode?.let { code -> t.listBank.find { it.customCode == code } },
                searchable = true
            ),
            (FieldInput(
                id = viewModel.bankOtherNameFieldId,
                disabled = (viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit") && initPaymentBankOther,
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_bank_name_other),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                content = payer?.paymentBankNameOther ?: "",
                maxLength = 100
            )),
            FieldInput(
                id = viewModel.accountNumberFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                errorMandatory = false,
                hint = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_credit_card_no)
                } else {
                    viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_account_no)
                },
                callback = EsubPayerPaymentFieldValidator(viewModel),
                content = payer?.paymentAccOrCreditCardNo ?: "",
                inputType = 2,
                maxLength = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    // Card numbers are capped at 16 characters and account numbers at 19.
                    // OnFieldContentChangeFunction applies the same limits.
                    16
                } else {
                    19
                }
            ),
            FieldSelectSingle(
                id = viewModel.currencyFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_currency),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                list = currencyAdvancePremium.toList(),
                selectedMasterParam = when (payer?.paymentMoneyId) {
                    // Any other stored id, or none, leaves currency unselected.
                    4 -> viewModel.localMasterParamUsecase.getCurrencyMoneyId4()
                    30 -> viewModel.localMasterParamUsecase.getCurrencyMoneyId30()
                    else -> null
                }
            ),
            FieldChooseSearch(
                id = viewModel.creditCardTypeFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc",
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_credit_card_type),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                possibleItems = t.listCCType,
                selectedMasterParam = payer?.paymentCreditCardType?.let { code -> t.listCCType.find { it.customCode == code } }
            ),
            FieldInputMask(
                id = viewModel.expiryDateFieldId,
                disabled = viewModel.selectedPayNextCode == "paynext_cc",
                errorMandatory = false,
                hint = viewModel.resourceUsecase.getString(id = R.string.esub_payer_form_credit_expiry_date),
                callback = EsubPayerPaymentFieldValidator(viewModel),
                content = payer?.paymentExpiryDate?.toString("MMyy") ?: "",
                mask = "[00]/[00]",
                showErrorOnTextChanged = false
            )
        )

        return EsubPayerPaymentState.SubmitField(viewParams.toList())
    }
}

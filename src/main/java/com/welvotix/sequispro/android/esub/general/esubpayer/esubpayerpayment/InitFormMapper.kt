/*
 * Builds the initial payment form from an Esub and the loaded master lists, restoring the payer's
 * saved choices. It first resolves the saved pay-next code against the master list and stores it
 * in viewModel.selectedPayNextCode, which then drives each field's visibility, headers and limits.
 * The result is one SubmitField with ten fields in fixed order. OnFieldContentChangeFunction and
 * ClickSaveFunction later find those fields by id, and ClickSaveFunction reads their values back
 * into the payer.
 */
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

        // payer may be null, in which case the checkbox starts unticked, texts start empty and no
        // choice is selected.
        val payer = esub.payer

        // PAYER

        val initPayNext = payer?.paymentPayNextCode?.let { code -> t.listPaymentPayNext.find { it.customCode == code } }
        // A saved pay-next code that is not in the master list gives no selection, which hides all
        // bank and card fields. The other-bank flag only checks the saved bank code, not whether
        // bank_others is in the bank list.
        val initPaymentBankOther = payer?.paymentBankCodeCode == "bank_others"

        // Must be set before the field array below, which reads it for every visibility, header
        // and length choice; OnFieldContentChangeFunction overwrites it later.
        viewModel.selectedPayNextCode = initPayNext?.customCode

        // The currency field offers only these two entries, in this order.
        val currencyAdvancePremium = arrayOf(
            viewModel.localMasterParamUsecase.idrCurrencyCode(),
            viewModel.localMasterParamUsecase.fourUnit()
        )

        // Each field except the line gets its own validator index, 0 to 8. The checkbox and line
        // show only when siDetailResponse.advancePremium is true. Account name, bank, account
        // number and currency show for paynext_cc or paynext_debit, while card type and expiry
        // show only for paynext_cc. The expiry text is MMyy, e.g. 1 Aug 2027 becomes 0827.
        val viewParams = arrayOf<FieldViewParam>(
            FieldSingleCheckbox(
                fieldId = viewModel.advancePremiumFieldId,
                isVisible = (esub.siDetailResponse?.advancePremium) ?: false,
                content = viewModel.resourceUsecase.getString(R.string.esub_payer_form_advance_payment_topup),
                isSelected = (payer?.advancePremium) ?: false,
                verifier = EsubPayerPaymentFieldValidator(viewModel, 0)
            ),
            FieldLine(
                fieldId = viewModel.lineFieldId,
                lineHeight = 12,
                isVisible = (esub.siDetailResponse?.advancePremium) ?: false
            ),
            FieldSelectSingle(
                fieldId = viewModel.payNextFieldId,
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_payment_pay_next),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 1),
                listMasterParam = t.listPaymentPayNext,
                selectedMasterParam = initPayNext
            ),
            FieldInput(
                fieldId = viewModel.accountNameFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                header = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    // Card name header for paynext_cc and account name header for anything else,
                    // including no selection; the name accepts only ASCII letters and spaces, up
                    // to 100 characters.
                    viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_card_name)
                } else {
                    viewModel.resourceUsecase.getString(R.string.esub_payer_form_account_name)
                },
                verifier = EsubPayerPaymentFieldValidator(viewModel, 2),
                content = payer?.paymentAccountName ?: "",
                maxLength = 100,
                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
            ),
            FieldChooseSearch(
                fieldId = viewModel.bankChooseFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_payment_bank),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 3),
                listMasterParam = t.listBank,
                selectedMasterParam = payer?.paymentBankCodeCode?.let { code -> t.listBank.find { it.customCode == code } },
                showSearch = true
            ),
            (FieldInput(
                fieldId = viewModel.bankOtherNameFieldId,
                isVisible = (viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit") && initPaymentBankOther,
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_bank_name_other),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 4),
                content = payer?.paymentBankNameOther ?: "",
                maxLength = 100
            )),
            FieldInput(
                fieldId = viewModel.accountNumberFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                header = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    // Card number header for paynext_cc and account number header otherwise.
                    viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_card_no)
                } else {
                    viewModel.resourceUsecase.getString(R.string.esub_payer_form_account_no)
                },
                verifier = EsubPayerPaymentFieldValidator(viewModel, 5),
                content = payer?.paymentAccOrCreditCardNo ?: "",
                inputType = 2,
                maxLength = if (viewModel.selectedPayNextCode == "paynext_cc") {
                    // The limit is 16 for a card number and 19 for an account number, the same
                    // limits OnFieldContentChangeFunction applies after a method change.
                    16
                } else {
                    19
                }
            ),
            FieldSelectSingle(
                fieldId = viewModel.currencyFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_currency),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 6),
                listMasterParam = currencyAdvancePremium.toList(),
                selectedMasterParam = when (payer?.paymentMoneyId) {
                    // A saved paymentMoneyId of 4 selects fourUnit and 30 selects idrCurrencyCode;
                    // any other id, or none, leaves the currency unselected. ClickSaveFunction
                    // writes the chosen entry's customCode back as an Int.
                    4 -> viewModel.localMasterParamUsecase.fourUnit()
                    30 -> viewModel.localMasterParamUsecase.idrCurrencyCode()
                    else -> null
                }
            ),
            FieldChooseSearch(
                fieldId = viewModel.creditCardTypeFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc",
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_card_type),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 7),
                listMasterParam = t.listCCType,
                selectedMasterParam = payer?.paymentCreditCardType?.let { code -> t.listCCType.find { it.customCode == code } }
            ),
            FieldInputMask(
                fieldId = viewModel.expiryDateFieldId,
                isVisible = viewModel.selectedPayNextCode == "paynext_cc",
                header = viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_expiry_date),
                verifier = EsubPayerPaymentFieldValidator(viewModel, 8),
                content = payer?.paymentExpiryDate?.toString("MMyy") ?: "",
                mask = "[00]/[00]"
            )
        )

        // Hidden fields are part of the list too, so later lookups by id can reach them when the
        // pay-next method changes.
        return EsubPayerPaymentState.SubmitField(viewParams.toList())
    }
}

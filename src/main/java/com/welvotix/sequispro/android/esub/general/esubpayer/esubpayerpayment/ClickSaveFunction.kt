/*
 * Validates the payment form when save is pressed and, if it passes, writes the field values into
 * the Esub payer and unlocks the Esub. Each field's error is recomputed from the last submitted
 * list, but errors are dropped on fields that the chosen pay-next method or bank does not use. Any
 * remaining error, or an empty list, sends the list back as SubmitField instead of saving. A
 * passing form is copied into a new payer and cleared of PAYER/PAYMENT errors. It is then either
 * answered with a confirmation prompt or saved, with Loading emitted first and any failure mapped
 * to Error.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldSingleCheckbox
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

internal class ClickSaveFunction(private val viewModel: EsubPayerPaymentViewModelImpl): Function<EsubPayerPaymentIntent, Observable<EsubPayerPaymentState>> {

    override fun apply(t: EsubPayerPaymentIntent): Observable<EsubPayerPaymentState> {

        // Only ClickSave intents reach here, because clickSaveComposer filters by type before
        // calling apply.
        val data = t as EsubPayerPaymentIntent.ClickSave

        // Works on a copy so slots can be replaced by index while the original list is still read
        // for lookups; a field whose error does not change keeps its original object.
        val newListFieldViewParam = ArrayList<FieldViewParam>(data.lastListFieldViewParam)
        // discardError: with pay-next set to paynext_cash, errors are cleared on all seven bank
        // and card fields, e.g. an empty account number is not reported.
        data.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->

            val discardError = fieldViewParam.viewType in arrayOf(
                viewModel.accountNameFieldId,
                viewModel.bankChooseFieldId,
                viewModel.accountNumberFieldId,
                viewModel.currencyFieldId,
                viewModel.creditCardTypeFieldId,
                viewModel.expiryDateFieldId,
                viewModel.bankOtherNameFieldId
            ) && run {

                val payNextFieldViewParam = FieldUtil.findFieldById(viewModel.payNextFieldId, data.lastListFieldViewParam)
                val payNextSelectedMasterParam = (payNextFieldViewParam as FieldSelectSingle?)?.selectedMasterParam

                // A missing pay-next field or no selection gives null here, so nothing is
                // discarded.
                payNextSelectedMasterParam?.customCode == "paynext_cash"
            }
            // With paynext_debit only the card type and expiry date errors are dropped; the
            // account, bank and currency fields stay checked.
            val discardCreditCardError = fieldViewParam.viewType in arrayOf(
                viewModel.creditCardTypeFieldId,
                viewModel.expiryDateFieldId
            ) && run {

                val payNextFieldViewParam = FieldUtil.findFieldById(viewModel.payNextFieldId, data.lastListFieldViewParam)
                val payNextSelectedMasterParam = (payNextFieldViewParam as FieldSelectSingle?)?.selectedMasterParam

                payNextSelectedMasterParam?.customCode == "paynext_debit"
            }
            // The other-bank name is only checked when the chosen bank's code is bank_others; with
            // no bank chosen the code is null, which also differs from bank_others, so its error
            // is dropped.
            val discardBankOtherNameError = fieldViewParam.viewType == viewModel.bankOtherNameFieldId && run {

                val bankFieldViewParam = FieldUtil.findFieldById(viewModel.bankChooseFieldId, data.lastListFieldViewParam)
                val bankSelectedMasterParam = (bankFieldViewParam as? FieldChooseSearch)?.selectedMasterParam

                bankSelectedMasterParam?.customCode != "bank_others"
            }

            // A discarded field gets an empty error; every other field takes its value2 as its
            // error.
            val newErrorString = when {
                discardError || discardCreditCardError || discardBankOtherNameError -> ""
                else -> fieldViewParam.value2
            }

            // Only fields whose error actually changes are rebuilt through FieldUtil.withError.
            if (fieldViewParam.error != newErrorString) {

                val newFieldViewParam = FieldUtil.withError(fieldViewParam, newErrorString)
                newListFieldViewParam[index] = newFieldViewParam
            }
        }


        // anyError
        val anyError = newListFieldViewParam.any { it.error.isNotEmpty() } || newListFieldViewParam.isEmpty()

        // An empty list also counts as failing, so nothing is saved without fields; the list with
        // its recomputed errors goes back for display.
        if (anyError) {

            return Observable.just(EsubPayerPaymentState.SubmitField(newListFieldViewParam))
        }

        // save

        val payer = data.esub.payer ?: Esub.Payer()

        // Each payer value is read by field id from the rechecked list; a field that is absent, of
        // another type or still in error yields null. Payer properties not set here are kept from
        // the existing payer, or come from a new Esub.Payer when there was none.
        val esub = data.esub.copy(
            payer = payer.copy(
                paymentPayNextCode = (FieldUtil.findFieldById(viewModel.payNextFieldId, newListFieldViewParam) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode,
                paymentAccountName = (FieldUtil.findFieldById(viewModel.accountNameFieldId, newListFieldViewParam) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                paymentBankCodeCode = (FieldUtil.findFieldById(viewModel.bankChooseFieldId, newListFieldViewParam) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode,
                paymentAccOrCreditCardNo = (FieldUtil.findFieldById(viewModel.accountNumberFieldId, newListFieldViewParam) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                paymentCreditCardType = (FieldUtil.findFieldById(viewModel.creditCardTypeFieldId, newListFieldViewParam) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode,
                paymentExpiryDate = (FieldUtil.findFieldById(viewModel.expiryDateFieldId, newListFieldViewParam) as? FieldInputMask)?.takeIf { it.error.isEmpty() }?.let {

                    try {

                        // Reads the first two and last two characters of the content, e.g. 0827
                        // gives month 8 and year 2027, stored as 1 Aug 2027; this matches the MMyy
                        // text InitFormMapper writes.
                        val month = it.content.take(2).toInt()
                        val year = it.content.takeLast(2).toInt() + 2000

                        // Month is set before year and day last; Joda clamps the day when today's
                        // day does not exist in the target month, and withDayOfMonth(1) then fixes
                        // it to the 1st.
                        LocalDate.now()
                            .withMonthOfYear(month)
                            .withYear(year)
                            .withDayOfMonth(1)
                    } catch (e: Exception) {
                        // A non-numeric part or a month outside 1 to 12, e.g. 13, throws here and
                        // leaves the expiry date null rather than failing the save.
                        null
                    }
                },
                paymentBankNameOther = (FieldUtil.findFieldById(viewModel.bankOtherNameFieldId, newListFieldViewParam) as? FieldInput)?.takeIf { it.error.isEmpty() }?.content,
                advancePremium = (FieldUtil.findFieldById(viewModel.advancePremiumFieldId, newListFieldViewParam) as? FieldSingleCheckbox)?.takeIf { it.error.isEmpty() }?.isSelected,
                paymentMoneyId = (FieldUtil.findFieldById(viewModel.currencyFieldId, newListFieldViewParam) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode?.toIntOrNull()
            )
        ).let {

            // The Esub used from here on is whatever removeError returns after clearing the
            // PAYER/PAYMENT error entries.
            viewModel.esubErrorUsecase.removeError(esub = it, errorModule = ErrorModule.PAYER, errorSection1 = ErrorSection.PAYMENT)
        }

        // When confirmation is requested, debit and credit card methods stop here with a prompt
        // and nothing is saved; cash or any other code falls through to saving.
        if (data.shouldConfirmPaymentMethod) {

            when {
                esub.payer?.paymentPayNextCode == "paynext_debit" -> return Observable.just(EsubPayerPaymentState.ShowConfirmPaymentMethod)
                esub.payer?.paymentPayNextCode == "paynext_cc" -> return Observable.just(EsubPayerPaymentState.ShowConfirmPaymentMethod)
            }
        }

        // unlockEsub runs on the io scheduler, and Saved is emitted only after it completes.
        // Loading comes first. A failure becomes a single Error state that ends this request only,
        // not the outer intent stream.
        return viewModel.esubGeneralUsecase.unlockEsub(esub)
            .andThen(Observable.just(EsubPayerPaymentState.Saved(esub)))
            .subscribeOn(viewModel.networkScheduler)
            .compose(viewModel.errorComposer)
            .startWithItem(EsubPayerPaymentState.Loading)
    }
}

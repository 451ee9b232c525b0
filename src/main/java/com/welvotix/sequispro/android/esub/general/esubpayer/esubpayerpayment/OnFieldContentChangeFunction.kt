/*
 * Adjusts the fields that depend on the one the user just changed, then returns the whole list as
 * a SubmitField. A new pay-next choice updates viewModel.selectedPayNextCode and resets every bank
 * and card field: visibility and headers follow the new method, and contents, selections and
 * errors are cleared. A new bank choice shows or hides the other-bank name and clears it. Any
 * other change, or a pay-next field with no selection, returns the list unchanged.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class OnFieldContentChangeFunction(private val viewModel: EsubPayerPaymentViewModelImpl): Function<EsubPayerPaymentIntent, Observable<EsubPayerPaymentState>> {

    override fun apply(t: EsubPayerPaymentIntent): Observable<EsubPayerPaymentState> {

        // Only OnFieldContentChange intents reach here, because onFieldContentChangeComposer
        // filters by type.
        val data = t as EsubPayerPaymentIntent.OnFieldContentChange

        // additional copy for modify
        val orderedListViewParam = ArrayList(data.lastListFieldViewParam)

        // initial state
        val initialResult = EsubPayerPaymentState.SubmitField(orderedListViewParam)

        // The new selection is read from the changed field in the incoming list; if no field has
        // that id, the copy is returned as it is.
        FieldUtil.findFieldById(data.changedFieldId, data.lastListFieldViewParam)?.let {

            // The changed field is recognised by matching its viewType against the field ids.
            // Choosing paynext_cash, for example, hides all seven dependent fields.
            if (it.viewType == viewModel.payNextFieldId) {

                (it as? FieldSelectSingle)?.selectedMasterParam?.let { pn ->

                    viewModel.selectedPayNextCode = pn.customCode

                    // Indices come from the original list but are used on the copy; both lists
                    // have the same order because nothing is added or removed.
                    val accountNameIndex = FieldUtil.indexOfFieldById(viewModel.accountNameFieldId, data.lastListFieldViewParam)
                    val bankChooseIndex = FieldUtil.indexOfFieldById(viewModel.bankChooseFieldId, data.lastListFieldViewParam)
                    val bankOtherNameIndex = FieldUtil.indexOfFieldById(viewModel.bankOtherNameFieldId, data.lastListFieldViewParam)
                    val accountNumberIndex = FieldUtil.indexOfFieldById(viewModel.accountNumberFieldId, data.lastListFieldViewParam)
                    val currencyIndex = FieldUtil.indexOfFieldById(viewModel.currencyFieldId, data.lastListFieldViewParam)
                    val creditCardTypeIndex = FieldUtil.indexOfFieldById(viewModel.creditCardTypeFieldId, data.lastListFieldViewParam)
                    val expiryDateIndex = FieldUtil.indexOfFieldById(viewModel.expiryDateFieldId, data.lastListFieldViewParam)

                    (orderedListViewParam[accountNameIndex] as FieldInput).let {

                        // Visibility and header follow the same rules as in InitFormMapper, so the
                        // field looks the same whether it was set at start or after a change.
                        orderedListViewParam[accountNameIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                            header = if (viewModel.selectedPayNextCode == "paynext_cc") {
                                viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_card_name)
                            } else {
                                viewModel.resourceUsecase.getString(R.string.esub_payer_form_account_name)
                            },
                            error = "",
                            content = ""
                        )
                    }
                    (orderedListViewParam[bankChooseIndex] as FieldChooseSearch).let {

                        // The bank choice is cleared, so the other-bank field it controls is
                        // hidden below as well.
                        orderedListViewParam[bankChooseIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                            error = "",
                            selectedMasterParam = null
                        )
                    }
                    (orderedListViewParam[bankOtherNameIndex] as FieldInput).let {

                        // Hidden on every method change because the bank selection was just
                        // cleared; it shows again only when bank_others is chosen.
                        orderedListViewParam[bankOtherNameIndex] = it.copy(
                            isVisible = false,
                            error = "",
                            content = ""
                        )
                    }
                    (orderedListViewParam[accountNumberIndex] as FieldInput).let {

                        // Typed text is wiped so it cannot outgrow the new limit, e.g. switching
                        // from debit to card would otherwise leave a 19-digit account number in a
                        // 16-character card field.
                        orderedListViewParam[accountNumberIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                            header = if (viewModel.selectedPayNextCode == "paynext_cc") {
                                viewModel.resourceUsecase.getString(R.string.esub_payer_form_credit_card_no)
                            } else {
                                viewModel.resourceUsecase.getString(R.string.esub_payer_form_account_no)
                            },
                            error = "",
                            content = "",
                            maxLength = if (viewModel.selectedPayNextCode == "paynext_cc") {
                                16
                            } else {
                                19
                            }
                        )
                    }
                    (orderedListViewParam[creditCardTypeIndex] as FieldChooseSearch).let {

                        // Card type and expiry date show only for paynext_cc; for debit, cash or
                        // any other code they are hidden and emptied.
                        orderedListViewParam[creditCardTypeIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc",
                            error = "",
                            selectedMasterParam = null
                        )
                    }
                    (orderedListViewParam[currencyIndex] as FieldSelectSingle).let {

                        // Currency shows for card and debit, and its selection is cleared in every
                        // case.
                        orderedListViewParam[currencyIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc" || viewModel.selectedPayNextCode == "paynext_debit",
                            error = "",
                            selectedMasterParam = null
                        )
                    }
                    (orderedListViewParam[expiryDateIndex] as FieldInputMask).let {

                        orderedListViewParam[expiryDateIndex] = it.copy(
                            isVisible = viewModel.selectedPayNextCode == "paynext_cc",
                            error = "",
                            content = ""
                        )
                    }
                }
            }
            else if (it.viewType == viewModel.bankChooseFieldId) {

                (it as? FieldChooseSearch)?.let { topup ->

                    val showDisbursementBankOther = topup.selectedMasterParam?.customCode == "bank_others"

                    // bank_others shows the other-bank name; any other bank, or a cleared
                    // selection, hides it. Its content and error are cleared on every bank change,
                    // even when it stays visible.
                    val bankOtherNameIndex = FieldUtil.indexOfFieldById(viewModel.bankOtherNameFieldId, data.lastListFieldViewParam)

                    (orderedListViewParam[bankOtherNameIndex] as FieldInput).let {

                        orderedListViewParam[bankOtherNameIndex] = it.copy(
                            isVisible = showDisbursementBankOther,
                            error = "",
                            content = ""
                        )
                    }
                }
            }
        }

        // One state is emitted per change, with no Loading before it.
        return Observable.just(initialResult)
    }
}

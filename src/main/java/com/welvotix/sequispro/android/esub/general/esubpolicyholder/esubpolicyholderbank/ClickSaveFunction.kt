/*
 * Handles a save click by re-verifying every form field, and if any field then has an error it
 * emits only the updated field list. Otherwise it reads the currency, bank code and name, account
 * number, branch and city from the fields by their view-model ids and writes them into the policy
 * holder's bank data. When the payer is the policy holder it also copies the payer forms over,
 * then clears this section's errors and passes the result to esubGeneralUsecase.deleteEsub.
 * Success emits Loading and then Saved, and a failure in that step becomes an Error state through
 * errorComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubpolicyholder.esubpolicyholderbank


import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ClickSaveFunction(
        private val viewModel: EsubPolicyHolderBankViewModelImpl
) : Function<EsubPolicyHolderBankIntent, Observable<EsubPolicyHolderBankState>> {

    override fun apply(t: EsubPolicyHolderBankIntent): Observable<EsubPolicyHolderBankState> {
        // The cast throws unless the intent is ClickSave; ListenComposer routes only ClickSave
        // intents here.
        val intent = t as EsubPolicyHolderBankIntent.ClickSave

        // A working copy keeps the intent's list untouched and keeps indexes aligned with it for
        // the replacements below.
        val newLastListFieldViewParam = ArrayList(intent.lastListFieldViewParam)

        intent.lastListFieldViewParam.forEachIndexed { index, fieldViewParam ->
            val verifiedError = fieldViewParam.verify()

            // Only entries whose stored error differs from the fresh result are replaced; for
            // example, a field that shows an error but now verifies to an empty string is swapped
            // for a version with no error.
            if (fieldViewParam.error != verifiedError) {
                newLastListFieldViewParam[index] = FieldUtil.withError(fieldViewParam, verifiedError)
            }
        }

        // Any error stops the save before a Loading state is emitted, so the screen just redraws
        // the fields with their messages.
        if (newLastListFieldViewParam.any { it.error.isNotEmpty() }) {
            return Observable.just<EsubPolicyHolderBankState>(
                    EsubPolicyHolderBankState.SubmitField(
                                    newLastListFieldViewParam
                            )
            )
        }

        val esub = intent.esub

        val policyHolderRelationToPh = esub.payer?.relationToPh
        // A missing payer or relation makes this false.
        val isPolicyHolderEsub = policyHolderRelationToPh == "rel_self"

        val currencyField = FieldUtil.findFieldById(viewModel.currencyFieldId, newLastListFieldViewParam)
        var currency: Currency? = null
        if (currencyField is FieldSelectSingle && currencyField.error.isEmpty()) {
            // Codes are compared in lower case, so "Usd" maps to Currency.USD; any code other than
            // USD or IDR leaves currency null.
            val lastCurrencyCustomCode = currencyField.selectedMasterParam?.customCode?.lowercase()
            if (lastCurrencyCustomCode == "USD".lowercase()) {
                currency = Currency.USD
            } else if (lastCurrencyCustomCode == "IDR".lowercase()) {
                currency = Currency.IDR
            }
        }

        val accountBankCodeField = FieldUtil.findFieldById(viewModel.bankCodeFieldId, newLastListFieldViewParam)
        var accountBankCode: String? = null
        var accountBankCodeName: String? = null
        if (accountBankCodeField is FieldChooseSearch && accountBankCodeField.error.isEmpty()) {
            accountBankCode = accountBankCodeField.selectedMasterParam?.customCode
            accountBankCodeName = accountBankCodeField.selectedMasterParam?.localeName
        }

        val bankAccountField = FieldUtil.findFieldById(viewModel.accountNumberFieldId, newLastListFieldViewParam)
        var bankAccount: String? = null
        if (bankAccountField is FieldInput && bankAccountField.error.isEmpty()) {
            bankAccount = bankAccountField.content
        }

        val bankBranchField = FieldUtil.findFieldById(viewModel.bankBranchFieldId, newLastListFieldViewParam)
        var bankBranch: String? = null
        if (bankBranchField is FieldInput && bankBranchField.error.isEmpty()) {
            bankBranch = bankBranchField.content
        }

        val bankCityField = FieldUtil.findFieldById(viewModel.bankCityFieldId, newLastListFieldViewParam)
        var bankCity: String? = null
        if (bankCityField is FieldLocation && bankCityField.error.isEmpty()) {
            bankCity = bankCityField.selectedSimpleLocation?.name
        }

        // All six bank values are overwritten, and a field that is absent or of another type
        // leaves its value null, which replaces whatever was stored. A missing policyHolder or
        // bank object starts from its default.
        val eSub = esub.copy(
                policyHolder = (esub.policyHolder ?: Esub.PolicyHolder()).copy(
                        bank = (esub.policyHolder?.bank ?: Esub.Bank()).copy(
                                currency = currency,
                                bankCode = accountBankCode,
                                bankName = accountBankCodeName,
                                accountNumber = bankAccount,
                                bankCity = bankCity,
                                bankBranch = bankBranch
                        )
                )
        )

        // When the payer is the policy holder, the payer forms take over the policy holder data.
        val payerEsub = if (isPolicyHolderEsub) viewModel.esubGeneralUsecase.applyFieldValues(
                listOf(
                        EsubPayerFormType.SELF_DATA,
                        EsubPayerFormType.ADDRESS,
                        EsubPayerFormType.WORK,
                        EsubPayerFormType.TAX,
                        EsubPayerFormType.BANK
                ),
                eSub
        ) else eSub

        // Errors recorded for the policy holder bank section are cleared from this copy, which is
        // also what Saved carries.
        val resultEsub = viewModel.esubErrorUsecase.removeError(
                esub = payerEsub,
                errorModule = ErrorModule.POLICY_HOLDER,
                errorSection1 = ErrorSection.BANK
        )

        // Saved is emitted only after deleteEsub completes, with the work on the io scheduler;
        // errorComposer turns a failure into an Error state inside this inner stream, so the
        // intent stream keeps running.
        val saveObservable = viewModel.esubGeneralUsecase.deleteEsub(
                resultEsub
        ).andThen(
                Observable.just<EsubPolicyHolderBankState>(
                        EsubPolicyHolderBankState.Saved(resultEsub)
                )
        ).subscribeOn(
                viewModel.networkScheduler
        ).compose(
                viewModel.errorComposer
        )

        // concat emits Loading before it subscribes to the save work.
        return Observable.concat(
                Observable.just<EsubPolicyHolderBankState>(
                        EsubPolicyHolderBankState.Loading
                ),
                saveObservable
        )
    }

}

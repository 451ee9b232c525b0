/*
 * Drives the payer bank form as a reactive view model: intents pushed through dispatch go through
 * a relay, are split by type, and each type becomes lists of EsubPayerBankState values read from
 * listen. Init loads bank codes on the IO scheduler and builds five fields for currency, bank,
 * account number, branch and city. When the payer is the policy holder, these fields are prefilled
 * from the policy holder's bank, and otherwise from the payer's own bank. ClickSave refreshes
 * field errors and, if none remain, builds an Esub.Bank, unlocks the Esub and emits Saved;
 * otherwise it re-emits the fields. Loading comes before each network result, and failures become
 * an Error state instead of ending the stream.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerbank

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.SimpleLocation
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.MasterBankCodeUsecase
import com.welvotix.sequispro.android.core.usecase.ObjectConverterUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldLocation
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.esub.general.EsubPayerFormType
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubPayerBankViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    private val esubGeneralUsecase: EsubGeneralUsecase,
    private val masterBankCodeUsecase: MasterBankCodeUsecase,
    private val objectConverterUsecase: ObjectConverterUsecase,
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val esubErrorUsecase: EsubErrorUsecase
) : EsubPayerBankViewModel {
    /**
     * Network work for Init and ClickSave is subscribed on this IO scheduler, so results arrive on
     * it unless the caller switches threads.
     */
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * Field ids 1 to 5 tie the fields built by Init to the lookups in ClickSave; changing an id
     * here changes both sides together.
     */
    private val singleSelectId = 1
    private val searchId = 2
    private val accountNumberId = 3
    private val branchId = 4
    private val cityId = 5
    /**
     * The relay keeps no buffer: intents dispatched before anything subscribes to listen are
     * dropped, and each subscriber to listen runs its own copy of every chain, network calls
     * included.
     */
    private val intents = PublishRelay.create<EsubPayerBankIntent>()
    /**
     * composePublicIntent only builds a lambda, which reads the composers declared further down
     * when listen applies it, by which time all fields are set; reading them eagerly here would
     * see them uninitialised.
     */
    private val composer = composePublicIntent()
    /**
     * Validates and saves in one pass: with every field clean it emits Loading and then Saved or
     * Error; otherwise it emits a single SubmitField with the refreshed fields.
     */
    private val clickSaveComposer = ObservableTransformer<EsubPayerBankIntent, Any> { observable ->
        return@ObservableTransformer observable
            .flatMap { intent ->
                val save = intent as EsubPayerBankIntent.ClickSave
                // A copy is edited, so the intent's own list stays as it was while errors are
                // swapped in by index.
                val mutableFields = ArrayList(save.lastListFieldViewParams)

                // This is the same "rel_self" check as in Init, where it disables every field and
                // fills them from the policy holder's bank.
                val isSelf = save.esub.payer?.relationToPh == "rel_self"

                // Refresh each field's error; for a self payer only editable fields keep one
                save.lastListFieldViewParams.forEachIndexed { index, viewParam ->
                    val value = if (isSelf) viewParam.takeIf { it.isEditable }?.value2.orEmpty() else viewParam.value2

                    // Only fields whose error differs from the chosen value are replaced; a field
                    // whose error already matches keeps its own instance.
                    if (viewParam.error != value) {
                        mutableFields[index] = FieldUtil.withError(viewParam, value)
                    }
                }

                // An empty field list never saves; it is sent back as an empty SubmitField.
                return@flatMap if (mutableFields.isNotEmpty() && mutableFields.all { it.error.isEmpty() }) {
                    // Matching uses the lowercased code, so a customCode of "Usd" or "usd" both
                    // give USD; any other code, no selection, or a field error gives null.
                    val currency =
                        when ((FieldUtil.findFieldById(singleSelectId, mutableFields) as? FieldSelectSingle)?.takeIf { it.error.isEmpty() }?.selectedMasterParam?.customCode?.lowercase()) {
                            "USD".lowercase() -> Currency.USD
                            "IDR".lowercase() -> Currency.IDR
                            else -> null
                        }
                    val bankField =
                        (FieldUtil.findFieldById(searchId, mutableFields) as? FieldChooseSearch)?.takeIf { it.error.isEmpty() }
                    val bankCode = bankField?.selectedMasterParam?.customCode
                    val bankName = bankField?.selectedMasterParam?.localeName
                    // Account number and branch count only when non-empty; empty content gives
                    // null, which leaves the whole bank unset below.
                    val accountNumber =
                        (FieldUtil.findFieldById(accountNumberId, mutableFields) as? FieldInput)?.takeIf { it.error.isEmpty() && it.content.isNotEmpty() }?.content
                    val branch =
                        (FieldUtil.findFieldById(branchId, mutableFields) as? FieldInput)?.takeIf { it.error.isEmpty() && it.content.isNotEmpty() }?.content
                    val city = (FieldUtil.findFieldById(cityId, mutableFields) as? FieldLocation)?.takeIf { it.error.isEmpty() }?.selectedSimpleLocation?.name

                    // The bank is all or nothing: if any of the six parts is null, payer.bank is
                    // set to null, which clears any bank stored before.
                    val bank = if (currency != null && bankCode != null && bankName != null && accountNumber != null && branch != null && city != null) {
                        Esub.Bank(
                            currency = currency,
                            bankCode = bankCode,
                            bankName = bankName,
                            accountNumber = accountNumber,
                            bankBranch = branch,
                            bankCity = city
                        )
                    } else {
                        null
                    }

                    // A missing payer is replaced by a default Esub.Payer, so the bank can still
                    // be attached.
                    val esubWithBank = save.esub.copy(payer = (save.esub.payer ?: Esub.Payer()).copy(bank = bank))
                    // For a self payer, applyFieldValues is run over the self data, address, work
                    // and tax forms. After that, the bank section's error is removed from the
                    // payer module.
                    val esubWIthoutErrors = (if (isSelf) {
                        esubGeneralUsecase.applyFieldValues(
                            arrayOf(
                                EsubPayerFormType.SELF_DATA, EsubPayerFormType.ADDRESS,
                                EsubPayerFormType.WORK, EsubPayerFormType.TAX
                            ).toList(),
                            esubWithBank
                        )
                    } else {
                        esubWithBank
                    })
                        .let { esub -> esubErrorUsecase.removeError(esub, ErrorModule.PAYER, ErrorSection.BANK) }

                    //If no error, then we update esub object through EsubGeneralUsecase
                    val mergeObservable = esubGeneralUsecase.unlockEsub(esubWIthoutErrors)
                        .andThen(Observable.just(listOf(EsubPayerBankState.Saved(esubWIthoutErrors))))
                        .subscribeOn(networkScheduler)
                        .compose(errorComposer)
                    // Loading is emitted first, and Saved follows only after unlockEsub completes.
                    // errorComposer maps a failure to Error within this inner stream, so later
                    // intents are still handled.
                    Observable.concat(
                        Observable.just(listOf(EsubPayerBankState.Loading)),
                        mergeObservable
                    )
                } else {
                    // Fields that still have errors go back to the view so it can show them;
                    // nothing is saved.
                    Observable.just(listOf(EsubPayerBankState.SubmitField(mutableFields)))
                }

            }
    }
    /**
     * Re-emits the last fields unchanged as a SubmitField; no field content is altered here.
     */
    private val onFieldContentChangeComposer = ObservableTransformer<EsubPayerBankIntent, Any> { observable ->
        return@ObservableTransformer observable
            .flatMap {
                val change = it as EsubPayerBankIntent.OnFieldContentChange
                val mutableFields = ArrayList(change.lastListFieldViewParams)

                val state = Observable.just(listOf<EsubPayerBankState>(EsubPayerBankState.SubmitField(mutableFields)))
                FieldUtil.findFieldById(change.changedFieldId, change.lastListFieldViewParams)
                return@flatMap state
            }
    }
    /**
     * Each Init triggers a fresh bank code fetch, and the codes are converted to master params to
     * fill the bank picker.
     */
    private val initComposer = ObservableTransformer<EsubPayerBankIntent, Any> { observable ->
        return@ObservableTransformer observable
            .flatMap { intent ->
                val fieldsObservable = masterBankCodeUsecase.getAll()
                    .map { es -> es.map { objectConverterUsecase.toMasterParam(it) } }
                    .subscribeOn(networkScheduler)
                    .toObservable()
                    .map { bankCodes ->
                        val esub = (intent as EsubPayerBankIntent.Init).esub
                        val isSelf = esub.payer?.relationToPh == "rel_self"

                        // For a self payer the form mirrors the policy holder's bank with all
                        // fields disabled, so ClickSave builds the bank from those prefilled
                        // values.
                        val bankInfo = if (isSelf) {
                            esub.policyHolder?.bank
                        } else {
                            esub.payer?.bank
                        }

                        // Only IDR and USD are offered; a stored currency outside these leaves
                        // nothing selected.
                        val singleSelectFieldParam = FieldSelectSingle(
                            fieldId = singleSelectId,
                            isVisible = true,
                            isEnable = !isSelf,
                            header = resourceUsecase.getString(R.string.esub_general_currency),
                            verifier = EsubPayerBankFieldVerifier(this@EsubPayerBankViewModelImpl, 0),
                            listMasterParam = listOf(
                                localMasterParamUsecase.idrCurrencyUnit(),
                                localMasterParamUsecase.usdCurrency()
                            ),
                            selectedMasterParam = when (bankInfo?.currency) {
                                Currency.USD -> localMasterParamUsecase.usdCurrency()
                                Currency.IDR -> localMasterParamUsecase.idrCurrencyUnit()
                                else -> null
                            },
                        )

                        // The stored code is matched to the fetched list by customCode. If the
                        // code is missing from the list, the bank stays unselected, and a save
                        // that passes validation then yields a null bank.
                        val bankCode = bankInfo?.bankCode

                        val chooseSearchFieldParam = FieldChooseSearch(
                            fieldId = searchId,
                            isVisible = true,
                            isEnable = !isSelf,
                            header = resourceUsecase.getString(R.string.esub_bank_name),
                            verifier = EsubPayerBankFieldVerifier(this@EsubPayerBankViewModelImpl, 1),
                            listMasterParam = bankCodes,
                            selectedMasterParam = bankCode?.let { code -> bankCodes.firstOrNull { it.customCode == code } }
                        )
                        // maxLength caps the account number at 150 characters and the branch,
                        // below, at 100.
                        val accountNumberFieldParam = FieldInput(
                            fieldId = accountNumberId,
                            isVisible = true,
                            isEnable = !isSelf,
                            header = resourceUsecase.getString(R.string.esub_account_number),
                            content = bankInfo?.accountNumber.orEmpty(),
                            maxLength = 150,
                            verifier = EsubPayerBankFieldVerifier(this@EsubPayerBankViewModelImpl, 2),
                        )
                        val branchFieldParam = FieldInput(
                            fieldId = branchId,
                            isVisible = true,
                            isEnable = !isSelf,
                            header = resourceUsecase.getString(R.string.esub_branch),
                            content = bankInfo?.bankBranch.orEmpty(),
                            maxLength = 100,
                            verifier = EsubPayerBankFieldVerifier(this@EsubPayerBankViewModelImpl, 3),
                        )
                        // Esub.Bank stores only the city name, so the prefilled location is
                        // rebuilt from the name alone.
                        val cityFieldParam = FieldLocation(
                            fieldId = cityId,
                            isVisible = true,
                            isEnable = !isSelf,
                            error = "",
                            hint = "",
                            header = resourceUsecase.getString(R.string.esub_general_city),
                            verifier = EsubPayerBankFieldVerifier(this@EsubPayerBankViewModelImpl, 4),
                            selectedSimpleLocation = bankInfo?.bankCity?.let {
                                SimpleLocation(
                                    name = it
                                )
                            },
                            statusAdm = "KABU",
                        )

                        // The list follows id order 1 to 5; ClickSave looks fields up by id, so it
                        // does not depend on this order.
                        val items = listOf(
                            singleSelectFieldParam,
                            chooseSearchFieldParam,
                            accountNumberFieldParam,
                            branchFieldParam,
                            cityFieldParam
                        )

                        listOf<EsubPayerBankState>(EsubPayerBankState.SubmitField(items))
                    }
                    .compose(errorComposer)
                // Loading is shown before the fetch; a failed fetch or field build ends in an
                // Error state instead of breaking listen.
                Observable.concat(
                    Observable.just(listOf<EsubPayerBankState>(EsubPayerBankState.Loading)),
                    fieldsObservable
                )
            }
    }
    /**
     * onErrorReturn replaces the failure with one Error list and completes. Because it sits inside
     * each flatMap, only that intent's stream ends.
     */
    private val errorComposer = ObservableTransformer<Any, Any> { observable ->
        return@ObservableTransformer observable
            .onErrorReturn { listOf(EsubPayerBankState.Error(StringUtil.getErrorMessage(it))) }
    }

    override fun dispatch(intent: EsubPayerBankIntent) = intents.accept(intent)

    override fun listen(): Observable<Any> = intents.compose(composer)

    /**
     * Intents are routed by class with ofType, which is what lets the casts inside each composer
     * succeed; other intent types produce nothing.
     */
    private fun composePublicIntent() = ObservableTransformer<EsubPayerBankIntent, Any> { observable ->
        return@ObservableTransformer Observable.merge(
            listOf(
                observable.ofType(EsubPayerBankIntent.Init::class.java).compose(initComposer),
                observable.ofType(EsubPayerBankIntent.OnFieldContentChange::class.java)
                    .compose(onFieldContentChangeComposer),
                observable.ofType(EsubPayerBankIntent.ClickSave::class.java)
                    .compose(clickSaveComposer),
            )
        )
    }
}

/*
 * Turns intents for the SOFI e-submission index screen into batches of screen states. dispatch
 * pushes each intent into a relay, and listen passes that relay through intentProcessor, which
 * shares the stream, sends Reload, ReloadPremium and ClickReviewEsub to their own composers and
 * merges what they emit. Each composer first emits a one-element Loading batch, then the result
 * batch from its work on the I/O scheduler. buildIndexList and buildPremiumState turn a loaded
 * SOFI and a premium response into the index rows and the premium card state. errorComposer turns
 * a failed stream into a single Error batch.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubCompletionStatus
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.GetEsubPremiumInfoResponse
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam
import com.welvotix.sequispro.android.esub.general.esubindex.usecase.EsubRepopulateDataUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIIndexFormType
import com.welvotix.sequispro.android.esub.sofi.esubsofierror.EsubSOFIErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.GoToReview
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.Loading
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.SaveEsubInfo
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowData
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowErrorInfo
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowPremiumError
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowPremiumInfo
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowUnknownErrorList
import com.welvotix.sequispro.android.esub.sofi.esubsofiindex.EsubSOFIIndexState.ShowVerifyErrorAndReload
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

/**
 * Keeps no copy of loaded data between intents, so a later intent must carry what it needs, as
 * ClickReviewEsub carries its EsubSOFI.
 */
class EsubSOFIIndexViewModelImpl(
    private val generalUsecase: EsubGeneralUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val verifierUsecase: EsubSOFIVerifierUsecase,
    private val sofiUsecase: EsubSOFIUsecase,
    private val errorUsecase: EsubSOFIErrorUsecase,
    private val repopulateDataUsecase: EsubRepopulateDataUsecase,
) : EsubSOFIIndexViewModel {
    /**
     * Use-case calls subscribe on this scheduler and no observeOn follows. Loading batches are
     * emitted on the thread that calls dispatch, while result batches arrive on an I/O thread.
     */
    private val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay never terminates and keeps no intents for later subscribers. An intent
     * dispatched before listen is subscribed is lost, and each listen call builds its own
     * pipeline, so two subscribers would each run the use cases for the same intent.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIIndexIntent>()

    override fun dispatch(intent: EsubSOFIIndexIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<List<EsubSOFIIndexState>> =
        intentRelay.compose(intentProcessor)

    // Routes every intent type to its composer; each emission is one batch of states
    private val intentProcessor = ObservableTransformer<EsubSOFIIndexIntent, List<EsubSOFIIndexState>> { intents ->
        intents.publish { shared ->
            Observable.merge(
                shared.filter { it is EsubSOFIIndexIntent.Reload }.compose(reloadComposer),
                shared.filter { it is EsubSOFIIndexIntent.ReloadPremium }.compose(reloadPremiumComposer),
                shared.filter { it is EsubSOFIIndexIntent.ClickReviewEsub }.compose(clickReviewEsubComposer),
            )
        }
    }

    /**
     * The SOFI is fetched by apply number only when the Reload intent carries none. Because
     * flatMap is used, overlapping reloads run at the same time and their batches may interleave.
     */
    private val reloadComposer = ObservableTransformer<EsubSOFIIndexIntent, List<EsubSOFIIndexState>> { intents ->
        intents
            .flatMap { intent ->
                val (applyNumber, sofi) = intent as EsubSOFIIndexIntent.Reload

                // zip runs both lookups and waits for both. A premium failure is caught into
                // PremiumData, so the form list still shows, with an Error next to a premium state
                // built from a default-constructed response. A failed SOFI lookup fails the whole
                // Single, and errorComposer then emits a lone Error batch with no ShowData.
                val observable = Single.zip(
                    if (sofi == null) sofiUsecase.findEsubByAppNo(applyNumber) else Single.just(sofi),
                    generalUsecase.findByCode(applyNumber)
                        .map { PremiumData(null, it) }
                        .onErrorReturn { PremiumData(it, GetEsubPremiumInfoResponse()) },
                    BiFunction { t1: EsubSOFI, t2: PremiumData -> t1.to(t2) },
                )
                    .subscribeOn(networkScheduler)
                    .toObservable()
                    .map { (sofi, wrapper) ->
                        listOfNotNull(
                            ShowData(buildIndexList(sofi)),
                            buildPremiumState(wrapper.getEsubPremiumInfoResponse),
                            wrapper.throwable?.let { EsubSOFIIndexState.Error(StringUtil.getErrorMessage(it)) },
                            ShowErrorInfo(sofi.esub?.listEsubError.orEmpty()),
                            SaveEsubInfo(sofi),
                        )
                    }
                    .compose(errorComposer)

                // An unknown premium frequency gives ShowPremiumError inside the list. Any other
                // exception in the map above makes errorComposer replace the whole list with Error.
                Observable.concat(Observable.just(listOf<EsubSOFIIndexState>(Loading)), observable)
            }
    }

    /**
     * Refreshes only the premium card. onErrorReturn sits after the map, so an exception from
     * buildPremiumState is caught the same way as a failed lookup and gives both Error and
     * ShowPremiumError in one batch.
     */
    private val reloadPremiumComposer = ObservableTransformer<EsubSOFIIndexIntent, List<EsubSOFIIndexState>> { intents ->
        intents.flatMap { intent ->
            val (applyNumber) = intent as EsubSOFIIndexIntent.ReloadPremium

            val observable = generalUsecase.findByCode(applyNumber)
                .subscribeOn(networkScheduler)
                .toObservable()
                .map { getEsubPremiumInfoResponse -> listOf(buildPremiumState(getEsubPremiumInfoResponse)) }
                .onErrorReturn {
                    listOf(
                        EsubSOFIIndexState.Error(StringUtil.getErrorMessage(it)),
                        ShowPremiumError,
                    )
                }

            Observable.concat(Observable.just(listOf<EsubSOFIIndexState>(Loading)), observable)
        }
    }

    /**
     * Repopulates the SOFI's esub, then lets the server validation for its apply number decide the
     * outcome. A valid submission with no SI warnings goes to review, a valid one with warnings
     * asks for a reload, and an invalid one loads errors to redraw the index.
     */
    private val clickReviewEsubComposer = ObservableTransformer<EsubSOFIIndexIntent, List<EsubSOFIIndexState>> { intents ->
        intents.flatMap { intent ->
            val (esubSOFI) = intent as EsubSOFIIndexIntent.ClickReviewEsub

            // A null esub is replaced by an empty Esub so repopulation still runs. If the
            // repopulated esub or its apply number is null, an empty string is sent to
            // findDetailsByCode.
            val observable = repopulateDataUsecase.repopulateData(esubSOFI.esub ?: Esub())
                .flatMap { populatedEsub ->
                    esubSOFI.copy(esub = populatedEsub)
                        .let { esubSOFI ->
                            generalUsecase.findDetailsByCode(esubSOFI.esub?.applyNumber.orEmpty())
                                .flatMap { validateEsubResponse ->
                                    if (validateEsubResponse.validEsubmission == true) {
                                        // isNullOrEmpty treats a missing warnings list the same as
                                        // an empty one.
                                        if (validateEsubResponse.siWarnings.isNullOrEmpty()) {
                                            Single.just(listOf<EsubSOFIIndexState>(GoToReview))
                                        } else {
                                            Single.just(listOf<EsubSOFIIndexState>(ShowVerifyErrorAndReload))
                                        }
                                    } else {
                                        // Errors are loaded for the repopulated SOFI, not the one
                                        // carried by the intent.
                                        errorUsecase.loadErrors(esubSOFI)
                                            .map<List<EsubSOFIIndexState>> { result ->
                                                val (errors, unknownErrors) = result

                                                // When the submission is invalid but no errors of
                                                // either kind come back, the batch after Loading
                                                // holds only Nothing, with no ShowData and no
                                                // navigation.
                                                if (errors.isEmpty() && unknownErrors.isEmpty()) {
                                                    return@map listOf(EsubSOFIIndexState.Nothing)
                                                }

                                                // Known errors replace the esub's error list, so
                                                // buildIndexList and ShowErrorInfo both see them.
                                                // Unknown errors are not stored in the SOFI and are
                                                // only passed on in ShowUnknownErrorList.
                                                val updatedSofi = esubSOFI.copy(
                                                    esub = (esubSOFI.esub ?: Esub()).copy(listEsubError = errors)
                                                )

                                                listOf(
                                                    ShowData(buildIndexList(updatedSofi)),
                                                    ShowErrorInfo(updatedSofi.esub?.listEsubError.orEmpty()),
                                                    SaveEsubInfo(updatedSofi),
                                                    ShowUnknownErrorList(unknownErrors),
                                                )
                                            }
                                    }
                                }
                        }
                }
                .toObservable()
                .subscribeOn(networkScheduler)
                .compose(errorComposer)

            Observable.concat(Observable.just(listOf<EsubSOFIIndexState>(Loading)), observable)
        }
    }

    /**
     * onErrorReturn completes the inner stream after the Error batch. Because each composer
     * applies it inside flatMap, one failed intent does not end the outer stream, and later
     * intents are still processed.
     */
    private val errorComposer = ObservableTransformer<List<EsubSOFIIndexState>, List<EsubSOFIIndexState>> { upstream ->
        upstream.onErrorReturn { listOf(EsubSOFIIndexState.Error(StringUtil.getErrorMessage(it))) }
    }

    /**
     * Builds one row per EsubSOFIIndexFormType value, in declaration order, numbered from one, so
     * the form with ordinal 2 gets number "3".
     */
    private fun buildIndexList(sofi: EsubSOFI): ArrayList<EsubIndexViewParam> =
        EsubSOFIIndexFormType.values()
            .map { form ->

                val completionStatus = when {
                    // The verification count is checked first, so a positive count marks the form
                    // ERROR even if isIndexFormValid would pass. A form is COMPLETE only when it
                    // has no count and is valid.
                    verifierUsecase.verifyIndexForm(form, sofi) > 0 -> EsubCompletionStatus.ERROR
                    verifierUsecase.isIndexFormValid(form, sofi) -> EsubCompletionStatus.COMPLETE
                    else -> EsubCompletionStatus.NOT_COMPLETE
                }

                // String resource ids of the form titles, by form ordinal
                val title = when (form.ordinal) {
                    // A form type beyond ordinal 8 makes this throw. In both callers the exception
                    // reaches errorComposer and becomes an Error batch.
                    0 -> 2132018648
                    1 -> 2132018049
                    2 -> 2132018603
                    3 -> 2132017386
                    4 -> 2132019015
                    5 -> 2132018040
                    6 -> 2132018332
                    7 -> 2132017297
                    8 -> 2132017348
                    else -> throw NoWhenBranchMatchedException()
                }
                    .let { resourceUsecase.getString(it) }

                EsubIndexViewParam(
                    formType = form.name,
                    title = title,
                    number = (form.ordinal + 1).toString(),
                    // Color resource ids
                    numberTextColorId = when (completionStatus) {
                        // ERROR and COMPLETE share the number text color, so only the background
                        // drawable tells them apart.
                        EsubCompletionStatus.NOT_COMPLETE -> 2131100296
                        EsubCompletionStatus.ERROR, EsubCompletionStatus.COMPLETE -> 2131100367
                    },
                    // Drawable resource ids
                    numberBackgroundDrawableId = when (completionStatus) {
                        EsubCompletionStatus.NOT_COMPLETE -> 2131230866
                        EsubCompletionStatus.ERROR -> 2131230868
                        EsubCompletionStatus.COMPLETE -> 2131230865
                    },
                )
            }
            .let { ArrayList(it) }

    /**
     * Parses the currency, product and frequency strings without regard to case, and any
     * unrecognised value becomes null instead of failing. For example, product "UnitLink" with
     * frequency "monthly" and an empty singlePremium uses monthlyPremium and the periodic-premium
     * title. A non-empty singlePremium is used as it is, whatever the frequency.
     */
    private fun buildPremiumState(data: GetEsubPremiumInfoResponse): EsubSOFIIndexState {
        val currency = data.currency
            ?.lowercase(Locale.ROOT)
            ?.let {
                when {
                    // Because the value is lowercased first, "IDR" and "Idr" both match here.
                    it == "idr" -> Currency.IDR
                    it == "usd" -> Currency.USD
                    else -> null
                }
            }

        val product = data.product
            ?.lowercase(Locale.ROOT)
            ?.let {
                when {
                    it == "traditional" -> ProductType.TRADITIONAL
                    // Only the joined spelling matches, so "unit_link" or "unit link" becomes null
                    // and ends as ShowPremiumError.
                    it == "unitlink" -> ProductType.UNIT_LINK
                    else -> null
                }
            }

        val paymentFrequency = data.paymentFrequency
            ?.let {
                try {
                    // Uppercasing lets "half_yearly" match HALF_YEARLY. valueOf throws for an
                    // unknown name, and that is caught as null.
                    PaymentFrequency.valueOf(it.uppercase(Locale.ROOT))
                } catch (e: Exception) {
                    null
                }
            }

        // Traditional products use the total premiums for the parsed frequency, while unit-link
        // products use the non-total fields. An unknown product or frequency leaves premi null.
        val premi = when {
            product == ProductType.TRADITIONAL ->
                when (paymentFrequency) {
                    PaymentFrequency.YEARLY -> data.totalAnnualPremium
                    PaymentFrequency.HALF_YEARLY -> data.totalSemesterlyPremium
                    PaymentFrequency.QUARTERLY -> data.totalQuarterlyPremium
                    PaymentFrequency.MONTHLY -> data.totalMonthlyPremium
                    else -> null
                }
            product == ProductType.UNIT_LINK ->
                if (data.singlePremium.isNullOrEmpty()) {
                    // in case of no single premium, we use the periodic premium
                    when (paymentFrequency) {
                        PaymentFrequency.YEARLY -> data.annualPremium
                        PaymentFrequency.HALF_YEARLY -> data.semesterPremium
                        PaymentFrequency.QUARTERLY -> data.quarterPremium
                        PaymentFrequency.MONTHLY -> data.monthlyPremium
                        else -> null
                    }
                } else {
                    data.singlePremium
                }
            else -> null
        }

        val titlePremi: String? =
            premi
                ?.let { premi ->

                    val _premi = premi.toDoubleOrNull() ?: return@let null

                    currency
                        ?.let { currency ->

                            try {
                                NumberUtil.formatCurrency(_premi, currency)
                            } catch (e: Exception) {
                                null
                            }
                        }
                }

        // String resource ids of the premium titles
        val productName = when (product) {
            ProductType.TRADITIONAL -> {
                when (paymentFrequency) {
                    PaymentFrequency.YEARLY -> 2132017336
                    PaymentFrequency.HALF_YEARLY -> 2132018874
                    PaymentFrequency.QUARTERLY -> 2132018713
                    PaymentFrequency.MONTHLY -> 2132018403
                    else -> null
                }
                    ?.let {
                        resourceUsecase.getString(it)
                    }
            }
            // The unit-link title depends only on whether singlePremium is present, the same test
            // used above to pick the premium.
            ProductType.UNIT_LINK ->
                if (data.singlePremium.isNullOrEmpty()) {
                    resourceUsecase.getString(2132018387)
                } else {
                    resourceUsecase.getString(2132018902)
                }
            else -> null
        }

        // productName is non-null whenever titlePremi and product are, so orEmpty() below only guards the type.
        return if (titlePremi == null ||
            currency == null ||
            product == null
        ) {
            // Frequency has no check of its own here. A missing frequency already leaves
            // titlePremi null wherever it is needed, and a unit link with a single premium does
            // not need it at all.
            ShowPremiumError
        } else {
            ShowPremiumInfo(
                title = productName.orEmpty(),
                premium = titlePremi,
                currency = currency,
                productType = product,
            )
        }
    }

    /**
     * Carries either the premium response or the throwable from its lookup, so a premium failure
     * can pass through zip without failing the SOFI load. On failure the response is a
     * default-constructed one.
     */
    data class PremiumData(
        val throwable: Throwable?,
        val getEsubPremiumInfoResponse: GetEsubPremiumInfoResponse,
    )
}

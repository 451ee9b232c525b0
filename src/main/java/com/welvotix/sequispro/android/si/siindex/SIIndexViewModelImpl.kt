/*
 * Turns screen intents into lists of screen states for a sales-illustration index screen, using an
 * RxJava intent-to-state pipeline. dispatch pushes intents into a relay. listen composes that
 * relay, sending Init intents through a loader and ClickContinue intents through a PDF step, and
 * merges their outputs. The loader fetches the detail, then the plan, then up to five dependent
 * lists in parallel. If the detail is stale it saves and reloads it, then builds view sections and
 * form data. Each request turns its own errors into an error state, so the shared stream stays
 * alive after a failure.
 */
package com.welvotix.sequispro.android.si.siindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.GetSIInvestmentResponse
import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.PassFormResponse
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import java.util.concurrent.TimeUnit

/**
 * The three use cases are used from the pipeline threads. Network work is shifted onto
 * networkScheduler, while the mapping into view params runs on whichever thread emits the loaded
 * data.
 */
class SIIndexViewModelImpl(
    private val localMasterParamUsecase: LocalMasterParamUsecase,
    private val resourceUsecase: ResourceUsecase,
    private val siUsecase: SIUsecase,
) : SIIndexViewModel {
    /**
     * Used only through subscribeOn, so each Init or ClickContinue request subscribes to its
     * use-case calls on an io() thread.
     */
    private val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay only delivers to current subscribers and never terminates, so intents
     * dispatched before listen is subscribed are dropped.
     */
    private val intents = PublishRelay.create<SIIndexIntent>()

    /**
     * publish shares one subscription to the intent stream between the two filters, so each intent
     * is seen once by each branch. The lambda reads initComposer and clickContinueComposer only
     * when listen composes it, after construction, so those later-declared properties are already
     * set.
     */
    private val composer = ObservableTransformer<SIIndexIntent, List<SIIndexState>> { upstream ->
        upstream.publish { shared ->
            Observable.merge(
                shared.filter { it is SIIndexIntent.Init }.compose(initComposer),
                shared.filter { it is SIIndexIntent.ClickContinue }.compose(clickContinueComposer),
            )
        }
    }

    /**
     * flatMap runs every Init independently, so two Init intents in a row both load and both emit
     * their states.
     */
    private val initComposer = ObservableTransformer<SIIndexIntent, List<SIIndexState>> { upstream ->
        upstream.flatMap {
            // The cast cannot fail because composer forwards only Init intents here.
            val intent = (it as SIIndexIntent.Init)

            // Describes the whole load without running it. It fetches the detail, then the plan
            // for its plan code and currency, then the dependent calls. A null currency becomes
            // Currency.valueOf(""), which throws, and a non-numeric passId fails in toLong. Either
            // error ends in ErrorRetry. Because the Single is cold, every subscription repeats all
            // the requests.
            val getAllData: Single<InitData> = siUsecase
                .getSIDetail(intent.siNumber, intent.productType)
                .flatMap { detail ->
                    siUsecase.getSIPlan(detail.planCode ?: "", intent.productType, Currency.valueOf(detail.currency ?: ""))
                        .flatMap { plan ->
                            val passSingle = detail.passId?.let { passId ->
                                siUsecase.getPassForm(passId.toLong().toString())
                            } ?: Single.just(PassFormResponse())
                            // Investments are requested only when the use case says the plan has
                            // an investment fund; otherwise an empty list stands in so zip still
                            // gets five sources.
                            val investmentSingle =
                                if (siUsecase.hasInvestmentFund(plan)) siUsecase.getSIInvestments(intent.siNumber) else Single.just(emptyList())
                            // Riders are loaded only for plans whose additionalFields contains
                            // "rider". The same flag later decides whether the optional rider
                            // entry is shown.
                            val riderSingle =
                                if (plan.additionalFields?.contains("rider") == true) siUsecase
                                    .getSIRiders(intent.siNumber, intent.productType) else Single.just(emptyList())
                            // Same pattern for unscheduled top-ups; only whether this list is
                            // empty is used later, to mark the entry FILLED or EMPTY.
                            val unscheduledTopUpSingle =
                                if (plan.additionalFields?.contains("unscheduled_top_up") == true) siUsecase
                                    .getUnscheduledTopUps(intent.siNumber) else Single.just(emptyList())
                            // Same pattern for withdrawals; like top-ups, only emptiness of the
                            // result matters downstream.
                            val withdrawalSingle =
                                if (plan.additionalFields?.contains("withdrawals") == true) siUsecase
                                    .getSIWithdrawal(intent.siNumber) else Single.just(emptyList())

                            // zip waits for all five sources. If any one fails, the whole load
                            // fails, and no partial InitData is produced.
                            Single.zip(
                                passSingle,
                                investmentSingle,
                                riderSingle,
                                unscheduledTopUpSingle,
                                withdrawalSingle,
                            ) { passFormResponse, investmentResponses, riderResponses, unscheduledTopUps, withdrawals ->
                                InitData(
                                    siNumber = intent.siNumber,
                                    productType = intent.productType,
                                    siDetailResponse = detail,
                                    siPlanResponse = plan,
                                    passFormResponse = passFormResponse,
                                    listGetSIInvestmentResponse = investmentResponses,
                                    listGetSIRiderResponse = riderResponses,
                                    listUnscheduledTopUp = unscheduledTopUps,
                                    listWithdrawal = withdrawals,
                                )
                            }
                        }
                }

            // The first load is checked for staleness; only stale data costs a save plus a second
            // full load.
            getAllData
                .flatMap { initData ->
                    // Data updated more than a day ago (or with an unreadable date) is saved and loaded again
                    val updatedString = initData.siDetailResponse.updatedAt ?: ""
                    // Taken once, before parsing, so the comparison uses a single fixed moment.
                    val now = DateTime.now()
                    // A missing or unparseable updatedAt throws inside this block and falls
                    // through to the save path.
                    try {
                        // 24 hours is 86,400,000 ms.
                        val oneDayMs = TimeUnit.HOURS.toMillis(24)
                        // DateTime.parse reads an ISO-8601 string and throws on an empty one.
                        // withZone changes only the display zone, not the instant, so the
                        // millisecond difference is unaffected.
                        val updated = DateTime.parse(updatedString).withZone(DateTimeZone.getDefault())

                        // Example: updated 10 hours ago gives 36,000,000 ms, which is within
                        // 86,400,000, so the data is used as is. Updated 30 hours ago gives
                        // 108,000,000 ms, which leads to a save. A future timestamp gives a
                        // negative diff and also counts as fresh.
                        val diff = now.millis - updated.millis
                        if (diff <= oneDayMs) {
                            // Fresh data skips the save and goes straight to building the view.
                            return@flatMap Single.just(initData)
                        }
                    } catch (e: Exception) {
                    }

                    // Saves form data built from the stale snapshot, discards the save result,
                    // then subscribes to getAllData again. The reloaded data is not checked for
                    // staleness a second time. An exception thrown inside toFormData here fails
                    // the chain into ErrorRetry.
                    return@flatMap siUsecase
                        .saveSI(toFormData(initData), intent.siNumber)
                        .ignoreElement()
                        .andThen(getAllData)
                }
                .subscribeOn(networkScheduler)
                .toObservable()
                .map { initData ->
                    val siDetailResponse = initData.siDetailResponse
                    val siPlanResponse = initData.siPlanResponse
                    val getSIRiderResponses = initData.listGetSIRiderResponse
                    // First section: currency, product type and plan name. Values the code does
                    // not recognise are shown as "-".
                    val productInsuranceItems = arrayOf(
                        SIIndexViewParam.ViewParamItem(
                            name = resourceUsecase.getString(R.string.sequispro_sipro),
                            value = when (siDetailResponse.currency) {
                                "USD" -> resourceUsecase.getString(R.string.label_usd)
                                "IDR" -> resourceUsecase.getString(R.string.label_idr)
                                else -> "-"
                            }
                        ),
                        SIIndexViewParam.ViewParamItem(
                            name = resourceUsecase.getString(R.string.label_productsi),
                            value = when (initData.productType) {
                                ProductType.UNIT_LINK -> resourceUsecase.getString(R.string.ul)
                                ProductType.TRADITIONAL -> resourceUsecase.getString(R.string.trad)
                                else -> "-"
                            }
                        ),
                        SIIndexViewParam.ViewParamItem(
                            name = resourceUsecase.getString(R.string.product_name),
                            value = siPlanResponse.planName ?: "-",
                        ),
                    ).toList()
                    // A missing product summary becomes an empty URL rather than null.
                    val productInsuranceViewParam = SIIndexViewParam.ProductInsuranceViewParam(
                        items = productInsuranceItems,
                        productSummaryUrl = siPlanResponse.productSummary ?: ""
                    )

                    // Mandatory riders come from the plan. Only the rider responses whose code
                    // appears in that list are treated as mandatory here; the remaining responses
                    // feed the optional rider entry further down.
                    val mandatoryRiders = siPlanResponse.mandatoryRiders ?: emptyList()
                    val mandatoryRidersResponse = filterMatchingRiders(getSIRiderResponses, mandatoryRiders)
                    // For display, a missing or unknown currency falls back to IDR, so amount
                    // formatting always has a currency.
                    val currency = try {
                        Currency.valueOf(initData.siDetailResponse.currency?.uppercase() ?: "")
                    } catch (exception: Exception) {
                        Currency.IDR
                    }
                    // Not guarded: a null or unrecognised payment frequency throws here, and the
                    // whole Init result becomes ErrorRetry.
                    val frequency = PaymentFrequency.valueOf((siDetailResponse.paymentFrequency ?: "").uppercase())
                    // Mutable so that the apply block can append conditional rows after the three
                    // fixed ones.
                    val productInfoItems = mutableListOf(
                        SIIndexViewParam.ViewParamItem(
                            name = resourceUsecase.getString(R.string.label_installment_scheme),
                            value = try {
                                // Both a null lookup result and an exception from the lookup show
                                // "-", so this row alone never fails the screen.
                                localMasterParamUsecase.getPaymentFrequencyParam(frequency)?.localeName ?: "-"
                            } catch (exception: Exception) {
                                "-"
                            }
                        ),
                        SIIndexViewParam.ViewParamItem(
                            name = resourceUsecase.getString(R.string.label_sumassured),
                            value = NumberUtil.formatCurrency(siDetailResponse.sumAssured?.toDoubleOrNull() ?: 0.0, currency),
                        ),
                        SIIndexViewParam.ViewParamItem(
                            name = when (initData.productType) {
                                // For unit-link products, a non-empty single premium switches both
                                // this label and the value below to the single-premium form.
                                ProductType.UNIT_LINK -> {
                                    if (!siDetailResponse.singlePremium.isNullOrEmpty()) {
                                        resourceUsecase.getString(R.string.label_singlepremium)
                                    } else {
                                        resourceUsecase.getString(R.string.label_basicpremi)
                                    }
                                }

                                // For traditional products, the label follows the payment
                                // frequency. Any frequency outside these four throws and ends in
                                // ErrorRetry.
                                ProductType.TRADITIONAL -> {
                                    when (frequency) {
                                        PaymentFrequency.YEARLY -> resourceUsecase.getString(R.string.label_annual_premium_first_cap)
                                        PaymentFrequency.HALF_YEARLY -> resourceUsecase.getString(R.string.label_semi_annual_premium_first_cap)
                                        PaymentFrequency.QUARTERLY -> resourceUsecase.getString(R.string.label_quarterly_premium_first_cap)
                                        PaymentFrequency.MONTHLY -> resourceUsecase.getString(R.string.label_monthly_premium_first_cap)
                                        else -> throw Exception("Invalid Premi")
                                    }
                                }
                            },
                            value = when (initData.productType) {
                                // The value mirrors the label choice. It is the single premium if
                                // present, otherwise the premium field for the frequency. An
                                // unmatched frequency gives null and falls to the placeholder
                                // branch below.
                                ProductType.UNIT_LINK -> {
                                    if (!siDetailResponse.singlePremium.isNullOrEmpty()) {
                                        siDetailResponse.singlePremium
                                    } else {
                                        when (frequency) {
                                            PaymentFrequency.YEARLY -> siDetailResponse.annualPremium
                                            PaymentFrequency.HALF_YEARLY -> siDetailResponse.semesterPremium
                                            PaymentFrequency.QUARTERLY -> siDetailResponse.quarterPremium
                                            PaymentFrequency.MONTHLY -> siDetailResponse.monthlyPremium
                                            else -> null
                                        }
                                    }
                                }

                                // Traditional products show the total* premium fields rather than
                                // the base premium fields used for unit-link.
                                ProductType.TRADITIONAL -> {
                                    when (frequency) {
                                        PaymentFrequency.YEARLY -> siDetailResponse.totalAnnualPremium
                                        PaymentFrequency.HALF_YEARLY -> siDetailResponse.totalSemesterPremium
                                        PaymentFrequency.QUARTERLY -> siDetailResponse.totalQuarterPremium
                                        PaymentFrequency.MONTHLY -> siDetailResponse.totalMonthlyPremium
                                        else -> null
                                    }
                                }
                            }.let { premium ->
                                if (!premium.isNullOrEmpty()) {
                                    // A non-empty but non-numeric premium is formatted as 0.0
                                    // instead of failing.
                                    NumberUtil.formatCurrency(premium.toDoubleOrNull() ?: 0.0, currency)
                                } else {
                                    resourceUsecase.getString(2132018487)
                                }
                            }
                        ),
                    ).apply {
                        // The target premium row is added only for unit-link products that have a
                        // non-empty target premium.
                        if (initData.productType == ProductType.UNIT_LINK
                            && !siDetailResponse.targetPremium.isNullOrEmpty()) {
                            add(
                                SIIndexViewParam.ViewParamItem(
                                    name = resourceUsecase.getString(R.string.label_targetpremium),
                                    value = NumberUtil.formatCurrency(siDetailResponse.targetPremium?.toDoubleOrNull() ?: 0.0, currency),
                                )
                            )
                        }
                        // One row listing every mandatory rider, one bullet per line, in the order
                        // of the rider responses.
                        if (mandatoryRidersResponse.isNotEmpty()) {
                            add(
                                SIIndexViewParam.ViewParamItem(
                                    name = resourceUsecase.getString(R.string.rider),
                                    value = mandatoryRidersResponse.joinToString("\n", transform = { "• ${SIIndexLabelMapper(0)(it)}" }),
                                )
                            )
                        }
                        // Then one row per mandatory rider with its annual premium. A missing or
                        // non-numeric premium is shown as 0.0, and a missing code is shown as "-"
                        // in the label.
                        mandatoryRidersResponse.forEach {
                            add(
                                SIIndexViewParam.ViewParamItem(
                                    name = resourceUsecase.getFormattedString(R.string.label_premium_rider, it.riderCode ?: "-"),
                                    value = NumberUtil.formatCurrency(
                                        it.annuallyPremiRider?.toDoubleOrNull() ?: 0.0,
                                        currency
                                    )
                                ))
                        }
                        // The fund allocation row appears only when investments were loaded, which
                        // happens only for plans with an investment fund.
                        if (initData.listGetSIInvestmentResponse.isNotEmpty()) {
                            add(
                                SIIndexViewParam.ViewParamItem(
                                    name = resourceUsecase.getString(R.string.label_fund_allocation),
                                    value = initData.listGetSIInvestmentResponse.joinToString("\n", transform = { "• ${it.investmentFundName}" }),
                                )
                            )
                        }
                    }

                    val utilizationText = siDetailResponse.utilizationFactor?.let {
                        resourceUsecase.getFormattedString(R.string.label_utilization, it.toDouble().toString())
                    }
                    val productInfoViewParam = SIIndexViewParam.ProductInfoViewParam(
                        utilizationText,
                        productInfoItems
                    )

                    // Policy holder section: name and age. A missing age still goes through the
                    // years_old format, using "-" as the value.
                    val policyHolderViewParam = SIIndexViewParam.PolicyHolderViewParam(
                        items = arrayOf(
                            SIIndexViewParam.ViewParamItem(
                                name = resourceUsecase.getString(R.string.namalengkap),
                                value = siDetailResponse.policyHolderName ?: "-",
                            ),
                            SIIndexViewParam.ViewParamItem(
                                name = resourceUsecase.getString(R.string.age),
                                value = resourceUsecase.getFormattedString(R.string.years_old,
                                    siDetailResponse.policyHolderAge?.toString() ?: "-"
                                ),
                            )
                        ).toList()
                    )

                    // Insured section, built the same way from the life-insured fields.
                    val insuredViewParam = SIIndexViewParam.InsuredViewParam(
                        items = arrayOf(
                            SIIndexViewParam.ViewParamItem(
                                name = resourceUsecase.getString(R.string.namalengkap),
                                value = siDetailResponse.lifeInsuredName ?: "-",
                            ),
                            SIIndexViewParam.ViewParamItem(
                                name = resourceUsecase.getString(R.string.age),
                                value = resourceUsecase.getFormattedString(R.string.years_old,
                                    siDetailResponse.lifeInsuredAge?.toString() ?: "-"
                                ),
                            )
                        ).toList()
                    )

                    // These three flags repeat the additionalFields checks that chose which lists
                    // to load, so the shown entries match what was fetched.
                    val hasUnscheduledTopup = siPlanResponse.additionalFields?.contains("unscheduled_top_up") ?: false
                    val hasWithdrawal = siPlanResponse.additionalFields?.contains("withdrawals") ?: false
                    val hasRider = siPlanResponse.additionalFields?.contains("rider") ?: false

                    // Stays null when the plan has none of the three options, and listOfNotNull
                    // then drops the whole section.
                    var optionalViewParam: SIIndexViewParam.OptionalViewParam? = null
                    if (hasUnscheduledTopup || hasWithdrawal || hasRider) {
                        // Optional riders are the complement of filterMatchingRiders: every
                        // response whose code is empty or not among the plan's mandatory riders.
                        val riderResponsesOptional: MutableList<GetSIRiderResponse> = mutableListOf()
                        getSIRiderResponses.forEach {
                            var matchingRider: RiderInfo? = null
                            for (rider in (siPlanResponse.mandatoryRiders ?: emptyList())) {
                                if (!it.riderCode.isNullOrEmpty() && it.riderCode == rider.riderCode) {
                                    matchingRider = rider
                                    break
                                }
                            }
                            if (matchingRider == null) {
                                riderResponsesOptional.add(it)
                            }
                        }

                        // Items are numbered in the order they are shown
                        var nextIndex = 1
                        // Example: with withdrawals and riders but no top-ups, the withdrawal
                        // entry gets index 1 and the rider entry gets index 2. The rider entry is
                        // last, so it reads nextIndex without incrementing it.
                        optionalViewParam = SIIndexViewParam.OptionalViewParam(
                            arrayOf(
                                if (hasUnscheduledTopup) SIIndexViewParam.OptionalViewParam.OptionalViewParamItem(
                                    index = nextIndex++,
                                    type = SIIndexViewParam.OptionalViewParam.Type.UNSCHEDULED_TOP_UP,
                                    label = resourceUsecase.getString(R.string.unscheduled_top_up),
                                    state = if (initData.listUnscheduledTopUp.isNotEmpty()) {
                                        // An entry is FILLED when at least one top-up exists for
                                        // this SI.
                                        SIIndexViewParam.OptionalViewParam.State.FILLED
                                    } else {
                                        SIIndexViewParam.OptionalViewParam.State.EMPTY
                                    }
                                ) else null,
                                if (hasWithdrawal) SIIndexViewParam.OptionalViewParam.OptionalViewParamItem(
                                    index = nextIndex++,
                                    type = SIIndexViewParam.OptionalViewParam.Type.WITHDRAWAL,
                                    label = resourceUsecase.getString(R.string.withdrawal),
                                    state = if (initData.listWithdrawal.isNotEmpty()) {
                                        // Withdrawals follow the same rule: FILLED when any
                                        // withdrawal exists.
                                        SIIndexViewParam.OptionalViewParam.State.FILLED
                                    } else {
                                        SIIndexViewParam.OptionalViewParam.State.EMPTY
                                    }
                                ) else null,
                                if (hasRider) SIIndexViewParam.OptionalViewParam.OptionalViewParamItem(
                                    index = nextIndex,
                                    type = SIIndexViewParam.OptionalViewParam.Type.RIDER,
                                    label = resourceUsecase.getString(R.string.rider),
                                    state = if (riderResponsesOptional.isNotEmpty()) {
                                        // The rider entry counts only optional riders, so an SI
                                        // with only mandatory riders shows EMPTY.
                                        SIIndexViewParam.OptionalViewParam.State.FILLED
                                    } else {
                                        SIIndexViewParam.OptionalViewParam.State.EMPTY
                                    }
                                ) else null,
                            ).filterNotNull().toList()
                        )
                    }

                    // One emission carries both the display sections, in fixed order and without
                    // nulls, and the form data built from the same snapshot.
                    listOf<SIIndexState>(
                        SIIndexState.ShowData(
                            listOfNotNull<SIIndexViewParam>(
                                productInsuranceViewParam,
                                productInfoViewParam,
                                policyHolderViewParam,
                                insuredViewParam,
                                optionalViewParam,
                            )
                        ),
                        SIIndexState.SetSIFormData(
                            siFormData = toFormData(initData)
                        )
                    )
                }
                .onErrorReturn {
                    // Any failure in loading, saving or mapping ends this request with ErrorRetry.
                    // The inner stream then completes, and later intents are still handled.
                    listOf<SIIndexState>(SIIndexState.ErrorRetry)
                }
                .let {
                    // concat guarantees that HideAll and Loading reach the screen before the data
                    // or error list for this request.
                    Observable.concat(
                        Observable.just(
                            listOf<SIIndexState>(
                                SIIndexState.HideAll,
                                SIIndexState.Loading,
                            )
                        ),
                        it,
                    )
                }
        }
    }

    /**
     * Generates the PDF, then reads the detail again to get the URL of the generated file. flatMap
     * lets repeated clicks each run their own request.
     */
    private val clickContinueComposer = ObservableTransformer<SIIndexIntent, List<SIIndexState>> { upstream ->
        upstream.flatMap {
            // The cast cannot fail because composer forwards only ClickContinue intents here.
            val intent = (it as SIIndexIntent.ClickContinue)

            // andThen subscribes to getSIDetail only after generation completes, so the detail
            // read reflects the new PDF. A generation error skips the read.
            siUsecase.generateSIPdf(intent.siNumber, intent.productType, intent.language)
                .andThen(siUsecase.getSIDetail(intent.siNumber, intent.productType))
                .subscribeOn(networkScheduler)
                .toObservable()
                .map { detailResponse: SIDetailResponse ->
                    val pdfUrl = detailResponse.siPdfUrl ?: ""
                    // A missing URL is emitted as an empty string rather than suppressing ShowPdf.
                    listOf<SIIndexState>(SIIndexState.ShowPdf(pdfUrl))
                }
                .compose(errorComposer)
                .let { observable ->
                    Observable.concat(
                        Observable.just(listOf<SIIndexState>(SIIndexState.Loading)),
                        observable,
                    )
                }
        }
    }

    /**
     * Turns an error into a single Error state carrying StringUtil's message. It is applied only
     * to the continue flow; the Init flow emits ErrorRetry instead.
     */
    private val errorComposer = ObservableTransformer<List<SIIndexState>, List<SIIndexState>> { upstream ->
        upstream.onErrorReturn { error ->
            listOf<SIIndexState>(SIIndexState.Error(StringUtil.getErrorMessage(error)))
        }
    }

    /**
     * Each call builds a new chain on the same relay. Only intents dispatched while a subscriber
     * is attached are processed.
     */
    override fun listen(): Observable<List<SIIndexState>> {
        return intents.compose(composer)
    }

    /**
     * Runs on the caller's thread until a use-case call moves work onto networkScheduler.
     */
    override fun dispatch(intent: SIIndexIntent) {
        intents.accept(intent)
    }

    /**
     * One loaded snapshot, shared by the staleness save, the view mapping and toFormData. The
     * top-up and withdrawal lists are used only for their emptiness.
     */
    data class InitData(
        val siNumber: String,
        val productType: ProductType,
        val siDetailResponse: SIDetailResponse,
        val siPlanResponse: SIPlanResponse,
        val passFormResponse: PassFormResponse,
        val listGetSIInvestmentResponse: List<GetSIInvestmentResponse>,
        val listGetSIRiderResponse: List<GetSIRiderResponse>,
        val listUnscheduledTopUp: List<Any>,
        val listWithdrawal: List<Any>,
    )

    companion object {
        /**
         * Keeps the order of the response list, and each response appears at most once. Responses
         * with a null or empty code never match. Example: responses A, B, A and mandatory B, C
         * give [B]; mandatory A gives [A, A].
         */
        fun filterMatchingRiders(listGetSIRiderResponse: List<GetSIRiderResponse>, list: List<RiderInfo>): ArrayList<GetSIRiderResponse> {
            val result: ArrayList<GetSIRiderResponse> = ArrayList()
            for (riderResponse in listGetSIRiderResponse) {
                // Reset for each response, so a match for one response never carries over to the
                // next.
                var matchingRider: RiderInfo? = null
                for (rider in list) {
                    if (!riderResponse.riderCode.isNullOrEmpty() && riderResponse.riderCode == rider.riderCode) {
                        matchingRider = rider
                        break
                    }
                }

                // A response is kept only when some plan rider shares its code.
                matchingRider?.let {
                    result.add(riderResponse)
                }
            }

            return result
        }

        /**
         * Copies the snapshot into SIFormData, both for the stale-data save and for the
         * SetSIFormData state. The enum and date conversions below throw on unrecognised input,
         * and that error propagates to the caller.
         */
        fun toFormData(initData: InitData): SIFormData {
            val siDetailResponse = initData.siDetailResponse

            return SIFormData(
                siNumber = initData.siNumber,
                siPlanResponse = initData.siPlanResponse,
                currency = siDetailResponse.currency?.let { Currency.valueOf(it.uppercase()) },
                productType = initData.productType,
                siPolicyHolder = SIFormData.SIPolicyHolder(
                    name = siDetailResponse.policyHolderName,
                    gender = siDetailResponse.policyHolderGenderCode?.let {
                        // The code is uppercased before valueOf, so a lowercase code maps to the
                        // same entry, but a name that is not an entry throws
                        // IllegalArgumentException.
                        Gender.valueOf(it.uppercase())
                    },
                    birthdate = siDetailResponse.policyHolderBirthdate?.let {
                        // LocalDate.parse expects an ISO date such as 1990-05-17 and throws on
                        // other formats.
                        LocalDate.parse(it)
                    },
                    mobileCountryCode = siDetailResponse.policyHolderMobileCountryCode,
                    mobileLocalNumber = siDetailResponse.policyHolderMobileLocalNumber,
                ),
                siInsured = SIFormData.SIInsured(
                    name = siDetailResponse.lifeInsuredName,
                    gender = siDetailResponse.lifeInsuredGenderCode?.let {
                        // Same rule as the policy holder gender: case is ignored, but an unknown
                        // name throws.
                        Gender.valueOf(it.uppercase())
                    },
                    birthdate = siDetailResponse.lifeInsuredBirthdate?.let {
                        // Same ISO date rule as the policy holder birthdate.
                        LocalDate.parse(it)
                    },
                    siRelation = siDetailResponse.policyHolderRelationship?.let {
                        // The relationship code must, after uppercasing, name an SIRelation entry,
                        // or the mapping throws.
                        SIFormData.SIRelation.valueOf(it.uppercase())
                    },
                ),
                siProductInfo = SIFormData.SIProductInfo(
                    paymentFrequency = siDetailResponse.paymentFrequency?.let {
                        // Unlike the view mapping, a null frequency stays null here; only a
                        // non-null unknown value throws.
                        PaymentFrequency.valueOf(it.uppercase())
                    },
                    premiumPaymentPeriod = siDetailResponse.premiumPaymentPeriod?.toIntOrNull(),
                    insuranceCoverage = siDetailResponse.insuranceCoverage?.toIntOrNull(),
                    insurancePeriod = siDetailResponse.insurancePeriod?.toIntOrNull(),
                    pensionAge = siDetailResponse.pensionAge?.toIntOrNull(),
                    sumAssured = siDetailResponse.sumAssured?.toDoubleOrNull(),
                    premium = siDetailResponse.basicAnnualPremium?.toDoubleOrNull(),
                    targetPremium = siDetailResponse.targetPremium?.toDoubleOrNull(),
                    singlePremium = siDetailResponse.singlePremium?.toDoubleOrNull(),
                    singleTopUp = siDetailResponse.singleTopUp?.toDoubleOrNull(),
                    scheduledTopUp = siDetailResponse.scheduledTopUp?.toDoubleOrNull(),
                    extraMortality = siDetailResponse.extraMortality?.toIntOrNull(),
                    extraMortalityType = siDetailResponse.extraMortalityType,
                    subPlanCode = siDetailResponse.subPlanCode,
                ),
                siPassForm = SIFormData.SIPassForm(
                    result = SIFormData.SIPassForm.Result(
                        id = siDetailResponse.passId?.toLongOrNull(),
                        conclusion = initData.passFormResponse.conclusion,
                        score = initData.passFormResponse.score,
                    )
                ),
                listMandatoryRider = filterMatchingRiders(initData.listGetSIRiderResponse, initData.siPlanResponse.mandatoryRiders ?: emptyList())
                    .map {
                        // Only mandatory riders are carried into the form. additionalCCP takes the
                        // parent rider code when one exists and the rider's own code otherwise.
                        SIFormData.SIRider(
                            additionalCCP = if (it.parentRiderCode.isNullOrEmpty()) it.riderCode else it.parentRiderCode,
                            riderCode = it.riderCode,
                            sumAssured = it.sumAssured?.toDoubleOrNull(),
                            sumAssuredFactor = it.sumAssuredFactor?.toString(),
                            lifeInsuredName = it.lifeInsuredName,
                            lifeInsuredBirthdate = it.lifeInsuredBirthdate?.let { date ->
                                LocalDate.parse(date)
                            },
                            extraMortality = it.extraMortality?.toIntOrNull(),
                            extraMortalityType = it.extraMortalityType,
                        )
                    },
                listSIInvestmentFund = initData.listGetSIInvestmentResponse.map {
                    // Investment funds are copied in load order, with the percentage passed
                    // through unchanged.
                    SIFormData.SIInvestmentFund(
                        fundCode = it.investmentFundCode,
                        fundName = it.investmentFundName,
                        percentage = it.percentage,
                    )
                }
            )
        }
    }
}

/*
 * Implements the SI use cases on top of SIApiGateway and keeps no state of its own beyond that
 * gateway. Many operations pass straight to one gateway call, choosing the traditional or
 * unit-link variant from the ProductType. A few chain calls: saveRiders, createUnscheduledTopUp
 * and createWithdrawal run a delete, with its error swallowed, before a create, and both form
 * saves first copy policy-holder details into the insured when the relation is OURSELF. The rest
 * is local logic: changePlan passes each plan-listed field through sanitizeAdditionalField, which
 * for scheduled top-ups calls calculateScheduledTopUp and parsePPPLimit, and then checks the
 * insured's entry age and resets plan-bound data.
 */
package com.welvotix.sequispro.android.core.usecase

import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.gateway.network.SIApiGateway
import com.welvotix.sequispro.android.core.server.contract.SIDetailResponse
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.util.DateUtil
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import java.math.RoundingMode
import org.joda.time.LocalDate
import timber.log.Timber

/**
 * The when expressions on ProductType name both TRADITIONAL and UNIT_LINK with no else branch, so
 * adding a product type needs a branch in each of them; the two form-data saves instead have an
 * else branch that yields an error.
 */
class SIUsecaseImpl(private val apiGateway: SIApiGateway) : SIUsecase {
    override fun getSIRiders(
        siNumber: String,
        productType: ProductType,
    ) = when (productType) {
        ProductType.TRADITIONAL -> apiGateway.getTlSiRiders(siNumber)
        ProductType.UNIT_LINK -> apiGateway.getUlSiRiders(siNumber)
    }

    /**
     * Triggers the gateway's calculate call in the given language; the Completable only reports
     * success or failure and carries no document data.
     */
    override fun generateSIPdf(
        siNumber: String,
        productType: ProductType,
        language: Language,
    ): Completable {
        return when (productType) {
            ProductType.TRADITIONAL -> apiGateway.calculateTlSi(siNumber, language)
            ProductType.UNIT_LINK -> apiGateway.calculateUlSi(siNumber, language)
        }
    }

    /**
     * Fetches the whole plan list for the currency and keeps the first entry whose planCode
     * matches. When none matches, the KotlinNullPointerException thrown inside map reaches the
     * subscriber as the Single's error.
     */
    override fun getSIPlan(
        planCode: String,
        productType: ProductType,
        currency: Currency,
    ): Single<SIPlanResponse> {
        return when (productType) {
            ProductType.TRADITIONAL -> getTraditionalPlans(currency)
            ProductType.UNIT_LINK -> getUnitLinkPlans(currency)
        }.map { listSIPlan ->
            listSIPlan.firstOrNull { it.planCode == planCode } ?: throw KotlinNullPointerException()
        }
    }

    override fun getAvailableRiders(
        siNumber: String,
        productType: ProductType,
    ): Single<List<RiderInfo>> {
        return when (productType) {
            ProductType.TRADITIONAL -> apiGateway.getTlAvailableRiders(siNumber)
            ProductType.UNIT_LINK -> apiGateway.getUlAvailableRiders(siNumber)
        }
    }

    /**
     * Removes one rider by code; the delete phase of saveRiders calls these same gateway methods.
     */
    override fun deleteSIRider(
        productType: ProductType,
        siNumber: String,
        riderCode: String,
    ): Completable {
        return when (productType) {
            ProductType.TRADITIONAL -> apiGateway.deleteTlSiRider(siNumber, riderCode)
            ProductType.UNIT_LINK -> apiGateway.deleteUlSiRider(siNumber, riderCode)
        }
    }

    /**
     * Derives the minimum scheduled top-up for a premium payment period from a map of ratio keys
     * to period-range values.
     */
    override fun calculateScheduledTopUp(
        ppp: Int,
        targetPremium: Double,
        limits: Map<String, String>,
    ): Double {
        // Each value is range text such as "2..11", which split turns into ["2", "11"]. An entry
        // stays only when ppp lies in the parsed range, so ppp 8 keeps "6..10" and drops "1..5".
        val eligibleLimits = limits.filter { ppp in parsePPPLimit(it.value.split("..")) }
        // When no range covers ppp, the minimum is Double.MAX_VALUE, so any finite top-up checked
        // against it in sanitizeAdditionalField is cleared.
        if (eligibleLimits.isEmpty()) {
            return Double.MAX_VALUE
        }

        // Pilih limit maksimum dari kunci yang valid
        val maxLimitKey = eligibleLimits.keys.maxOrNull() ?: "0"
        // Konversi kunci ke Double. Fallback ke 0.0
        val maxLimit = maxLimitKey.toDoubleOrNull() ?: 0.0

        // Keys are compared as strings, so the largest key is picked lexicographically, and a key
        // that is not a number gives 0.0 and a result of 0.0. The key is a ratio r, and the result
        // is r / (1 - r) times the target premium: key "0.5" with target premium 1000 gives 0.5 /
        // 0.5 * 1000 = 1000.0. A key of "1" makes the divisor zero.
        val result = maxLimit / (1.0 - maxLimit) * targetPremium
        // FLOOR at one decimal rounds toward negative infinity, so 333.3333 becomes 333.3. An
        // infinite or NaN result makes the BigDecimal constructor throw NumberFormatException.
        return BigDecimal(result).setScale(1, RoundingMode.FLOOR).toDouble()
    }

    override fun getRiderInfo(
        productType: ProductType,
        siNumber: String,
        code: String,
    ) = when (productType) {
        ProductType.TRADITIONAL -> apiGateway.getTlSiRider(siNumber, code)
        ProductType.UNIT_LINK -> apiGateway.getUlSiRider(siNumber, code)
    }

    override fun saveRiders(
        productType: ProductType,
        siNumber: String,
        listSIRider: List<SIFormData.SIRider>,
        deleteExisting: Boolean,
    ): Completable {
        // Deletes are issued for every rider in the given list, with an empty code when riderCode
        // is null. flatMapCompletable starts them all without waiting for each other.
        // onErrorComplete turns the first failure into completion, which ends the merged stream,
        // so the remaining deletes may be disposed while creation still goes ahead.
        val deleteCompletable =
            if (deleteExisting) {
                Observable.fromIterable(listSIRider)
                    .flatMapCompletable { rider ->
                        val riderCode = rider.riderCode ?: ""
                        when (productType) {
                            ProductType.TRADITIONAL -> apiGateway.deleteTlSiRider(
                                siNumber,
                                riderCode
                            )
                            ProductType.UNIT_LINK -> apiGateway.deleteUlSiRider(siNumber, riderCode)
                        }
                    }
                    .onErrorComplete()
            } else {
                Completable.complete()
            }

        // andThen subscribes to the creates only after the delete phase completes. The creates are
        // also started together, and one failing create fails the returned Completable. An empty
        // list completes at once.
        return deleteCompletable.andThen(
            Observable.fromIterable(listSIRider)
                .flatMapCompletable { rider ->
                    when (productType) {
                        ProductType.TRADITIONAL -> apiGateway.createTlSiRider(siNumber, rider)
                        ProductType.UNIT_LINK -> apiGateway.createUlSiRider(siNumber, rider)
                    }
                },
        )
    }

    /**
     * The entry at this index is deleted before a new one with amount is created for the same
     * index.
     */
    override fun createUnscheduledTopUp(
        siNumber: String,
        amount: Double,
        index: Int,
    ): Completable {
        // A failed delete is ignored, and createUlSiUnscheduledTopUp still runs afterwards.
        return apiGateway.deleteUlSiUnscheduledTopUp(index, siNumber).onErrorComplete()
            .andThen(apiGateway.createUlSiUnscheduledTopUp(siNumber, amount, index))
    }

    override fun deleteSI(
        siNumber: String,
        productType: ProductType,
    ): Completable {
        return when (productType) {
            ProductType.TRADITIONAL -> apiGateway.deleteTlSi(siNumber)
            ProductType.UNIT_LINK -> apiGateway.deleteUlSi(siNumber)
        }
    }

    /**
     * Calls the unit-link gateway directly; no traditional variant or product type is involved.
     */
    override fun deleteSIWithdrawal(
        index: Int,
        siNumber: String,
    ): Completable {
        return apiGateway.deleteUlSiWithdrawal(index, siNumber)
    }

    /**
     * When the insured's relation is OURSELF, the insured's name, gender and birthdate are
     * overwritten from the policy holder before the request. A productType outside the two known
     * values, such as null, reaches the else branch and returns an error Single without calling
     * the gateway.
     */
    override fun saveSIFormData(siFormData: SIFormData) =
        (if (siFormData.siInsured?.siRelation == SIFormData.SIRelation.OURSELF) copyPolicyHolderIntoInsured(siFormData) else siFormData)
            .let { formData ->
                when (formData.productType) {
                    ProductType.TRADITIONAL -> apiGateway.createTlSi(formData)
                    ProductType.UNIT_LINK -> apiGateway.createUlSi(formData)
                    else -> Single.error(Throwable("Invalid productType"))
                }
            }

    /**
     * Keeps every other insured field, including siRelation. A null insured stays null, and a null
     * policy holder sets the three copied fields to null.
     */
    private fun copyPolicyHolderIntoInsured(siFormData: SIFormData): SIFormData {
        val insured = siFormData.siInsured
        val copiedInsured =
            insured?.copy(
                name = siFormData.siPolicyHolder?.name,
                gender = siFormData.siPolicyHolder?.gender,
                birthdate = siFormData.siPolicyHolder?.birthdate,
            )
        return siFormData.copy(siInsured = copiedInsured)
    }

    /**
     * A null list and an empty list both count as having no fund.
     */
    override fun hasInvestmentFund(siPlanResponse: SIPlanResponse): Boolean {
        return !siPlanResponse.availableInvestmentFunds.isNullOrEmpty()
    }

    /**
     * The currency goes to the gateway as its enum constant name; getSIPlan builds on this method
     * and on getUnitLinkPlans.
     */
    override fun getTraditionalPlans(currency: Currency): Single<List<SIPlanResponse>> {
        return apiGateway.getTlPlans(currency.name)
    }

    override fun getSIDetail(
        siNumber: String,
        productType: ProductType,
    ): Single<SIDetailResponse> {
        return when (productType) {
            ProductType.TRADITIONAL -> apiGateway.getTlSiDetail(siNumber)
            ProductType.UNIT_LINK -> apiGateway.getUlSiDetail(siNumber)
        }.map {
            // The relationship must equal the lowercase text "ourself" exactly. The response's
            // life-insured name, birthdate, age and gender code are then taken from the
            // policy-holder fields, matching what the save methods do with the form.
            if (it.policyHolderRelationship == "ourself") {
                it.copy(
                    lifeInsuredName = it.policyHolderName,
                    lifeInsuredBirthdate = it.policyHolderBirthdate,
                    lifeInsuredAge = it.policyHolderAge,
                    lifeInsuredGenderCode = it.policyHolderGenderCode,
                )
            } else {
                it
            }
        }
    }

    override fun createSIInProgress(
        siNumber: String,
        id: Long?,
        productType: ProductType,
    ) = when (productType) {
        ProductType.TRADITIONAL -> apiGateway.createTlSiInProgress(siNumber, id)
        ProductType.UNIT_LINK -> apiGateway.createUlSiInProgress(siNumber, id)
    }

    override fun getUnitLinkPlans(currency: Currency): Single<List<SIPlanResponse>> {
        return apiGateway.getUlPlans(currency.name)
    }

    /**
     * Applies the same OURSELF copy and productType dispatch as saveSIFormData, but updates the SI
     * named by siNumber instead of creating one.
     */
    override fun saveSI(
        siFormData: SIFormData,
        siNumber: String,
    ) = (if (siFormData.siInsured?.siRelation == SIFormData.SIRelation.OURSELF) copyPolicyHolderIntoInsured(siFormData) else siFormData)
        .let { formData ->
            when (formData.productType) {
                ProductType.TRADITIONAL -> apiGateway.updateTlSi(formData, siNumber)
                ProductType.UNIT_LINK -> apiGateway.updateUlSi(formData, siNumber)
                else -> Single.error(Throwable("Invalid productType"))
            }
        }

    override fun getPassForm(id: String) = apiGateway.getUlPassForm(id)

    override fun getSIInvestments(siNumber: String) = apiGateway.getUlSiInvestments(siNumber)

    override fun getUnscheduledTopUps(siNumber: String) = apiGateway.getUlSiUnscheduledTopUp(siNumber)

    override fun getSIWithdrawal(siNumber: String) = apiGateway.getUlSiWithdrawal(siNumber)

    override fun getSIList() = apiGateway.getLatestSi()

    override fun createWithdrawal(
        siNumber: String,
        amount: Double,
        index: Int,
    ): Completable {
        // A failed delete is ignored, and createUlSiWithdrawal still runs afterwards.
        return apiGateway.deleteUlSiWithdrawal(index, siNumber).onErrorComplete()
            .andThen(apiGateway.createUlSiWithdrawal(siNumber, amount, index))
    }

    /**
     * Only checks for null; no rider field is inspected.
     */
    override fun isRiderValid(rider: SIFormData.SIRider?): Boolean {
        return rider != null
    }
    /**
     * A form counts as empty when it is null, or when all seven answers and the result are null; a
     * form holding only a result is not empty.
     */
    override fun isPassFormEmpty(form: SIFormData.SIPassForm?): Boolean {
        return form == null ||
            (
                form.siPassFormAge == null &&
                    form.siPassFormMaturity == null &&
                    form.siPassFormFluctuation == null &&
                    form.siPassFormRisk == null &&
                    form.siPassFormSavingAllocation == null &&
                    form.siPassFormInvestmentObjective == null &&
                    form.siPassFormInvestmentPeriod == null &&
                    form.result == null
            )
    }

    override fun deleteUnscheduledTopUp(
        index: Int,
        siNumber: String,
    ): Completable {
        return apiGateway.deleteUlSiUnscheduledTopUp(index, siNumber)
    }

    override fun submitPassForm(form: SIFormData.SIPassForm) =
        run {
            // Each answer is sent as its enum constant's name in lowercase, and an unanswered
            // question is sent as null.
            val age = form.siPassFormAge?.name?.lowercase()
            val maturity = form.siPassFormMaturity?.name?.lowercase()
            val fluctuation = form.siPassFormFluctuation?.name?.lowercase()
            val risk = form.siPassFormRisk?.name?.lowercase()
            val savingAllocation = form.siPassFormSavingAllocation?.name?.lowercase()
            val investmentObjective = form.siPassFormInvestmentObjective?.name?.lowercase()
            val investmentPeriod = form.siPassFormInvestmentPeriod?.name?.lowercase()

            // A result id decides between the two gateway calls: with one, the stored form is
            // updated under that id; without one, a new form is created from the same answers.
            if (form.result?.id != null) {
                apiGateway.updateUlPassForm(
                    form.result.id,
                    age,
                    maturity,
                    fluctuation,
                    risk,
                    savingAllocation,
                    investmentObjective,
                    investmentPeriod,
                )
            } else {
                apiGateway.createUlPassForm(
                    age,
                    maturity,
                    fluctuation,
                    risk,
                    savingAllocation,
                    investmentObjective,
                    investmentPeriod,
                )
            }
        }

    override fun saveInvestmentFunds(
        siNumber: String,
        listSIInvestmentFund: List<SIFormData.SIInvestmentFund>,
    ): Completable {
        return apiGateway.createUlSiInvestments(siNumber, listSIInvestmentFund)
    }

    override fun getSIList(
        productType: ProductType,
        index: Int,
        siNumber: String,
    ) = when (productType) {
        ProductType.TRADITIONAL -> apiGateway.getTlSiList(index, siNumber)
        ProductType.UNIT_LINK -> apiGateway.getUlSiList(index, siNumber)
    }

    /**
     * The return inside the inlined sumOf lambda leaves the whole method, so any fund with a null
     * or empty code gives false at once. Otherwise the percentages, with null counted as 0, must
     * add up to exactly 100: 60 and 40 give true, while 60 and null give 60 and false. A null or
     * empty list sums to 0 and gives false.
     */
    override fun hasInvestmentFund(listInvestmentFund: List<SIFormData.SIInvestmentFund>?): Boolean {
        val totalPercentage =
            listInvestmentFund?.sumOf { fund ->
                if (fund.fundCode.isNullOrEmpty()) return false
                fund.percentage ?: 0
            } ?: 0.toInt()
        return totalPercentage == 100
    }

    /**
     * True only when the result carries a positive id; a null form, result or id falls back to 0L
     * and gives false.
     */
    override fun hasPassForm(form: SIFormData.SIPassForm?): Boolean {
        return (form?.result?.id ?: 0L) > 0L
    }

    override fun changePlan(
        siFormData: SIFormData,
        siPlanResponse: SIPlanResponse,
    ): SIFormData {
        // With a config, only the product-info fields named in additionalFields are checked. The
        // insured's birthdate is kept only when DateUtil.isDateInRange accepts it against today's
        // date. Without a config, the birthdate and the whole product info are dropped.
        val config = siPlanResponse.config
        val validated =
            if (config != null) {
                var formData = siFormData
                // Validate product info fields listed by the plan, in the plan's order
                for (additionalField in siPlanResponse.additionalFields.orEmpty()) {
                    // Each call receives the previous call's output, so a later field can depend
                    // on an earlier one. For example, insurance_period is checked against whatever
                    // premium payment period an earlier premium_payment_period step left in place.
                    formData = sanitizeAdditionalField(additionalField, formData, config)
                }
                // Sanitizing only replaces siProductInfo, so this insured is still the input's
                // insured.
                val insured = formData.siInsured
                formData.copy(
                    // Validate dates
                    siInsured =
                        insured?.copy(
                            birthdate =
                                insured.birthdate?.let { date ->
                                    val today = LocalDate.now()
                                    // A missing minimum age year falls back to 0. Other missing age
                                    // bounds fall back to 100 years or 12 months.
                                    val minYear = config.minEntryAgeYear?.toInt() ?: 0
                                    val minMonth =
                                        config.minEntryAgeMonth?.toInt() ?: 12
                                    val maxYear = config.maxEntryAgeYear?.toInt() ?: 100
                                    val maxMonth =
                                        config.maxEntryAgeMonth?.toInt() ?: 12

                                    // A rejected birthdate becomes null while the rest of the
                                    // insured is kept; a null birthdate stays null without a
                                    // check.
                                    if (DateUtil.isDateInRange(date, today, minYear, minMonth, maxYear, maxMonth)) date else null
                                },
                        ),
                )
            } else {
                // With no config, the birthdate and all product info are cleared, while the other
                // insured fields stay.
                siFormData.copy(
                    siInsured = siFormData.siInsured?.copy(birthdate = null),
                    siProductInfo = null,
                )
            }

        // SI number, PASS form, mandatory riders and investment funds are always reset
        val sanitized =
            validated.copy(
                siNumber = null,
                siPassForm = null,
                listMandatoryRider = null,
                listSIInvestmentFund = null,
            )

        // Add detailed field validation logs
        sanitized.let { result ->
            if (result.siNumber != siFormData.siNumber) Timber.d("siNumber removed")
            // Each check compares the output with the input one field at a time using equals, and
            // logs at debug level only when the two differ.
            if (result.siPlanResponse != siFormData.siPlanResponse) Timber.d("siPlanResponse removed")
            if (result.currency != siFormData.currency) Timber.d("currency removed")
            if (result.productType != siFormData.productType) Timber.d("productType removed")
            // Logs when the age check rejected the birthdate or when the missing config cleared
            // it; a birthdate that was already null logs nothing.
            if (result.siInsured?.birthdate != siFormData.siInsured?.birthdate) {
                Timber.d("siInsured birthdate removed")
            }
            if (result.siPassForm != siFormData.siPassForm) Timber.d("siPassForm removed")
            if (result.listMandatoryRider != siFormData.listMandatoryRider) {
                Timber.d("listMandatoryRider removed")
            }
            if (result.listSIInvestmentFund != siFormData.listSIInvestmentFund) {
                Timber.d("listSIInvestmentFund removed")
            }
            // When product info was cleared as a whole, every property read through the null
            // result is null, so each of these checks logs wherever the input held a value.
            if (result.siProductInfo?.paymentFrequency != siFormData.siProductInfo?.paymentFrequency) {
                Timber.d("siPaymentFrequency removed")
            }
            if (result.siProductInfo?.premiumPaymentPeriod != siFormData.siProductInfo?.premiumPaymentPeriod) {
                Timber.d("premiumPaymentPeriod removed")
            }
            if (result.siProductInfo?.insuranceCoverage != siFormData.siProductInfo?.insuranceCoverage) {
                Timber.d("insuranceCoverage removed")
            }
            if (result.siProductInfo?.insurancePeriod != siFormData.siProductInfo?.insurancePeriod) {
                Timber.d("insurancePeriod removed")
            }
            if (result.siProductInfo?.pensionAge != siFormData.siProductInfo?.pensionAge) {
                Timber.d("pensionAge removed")
            }
            if (result.siProductInfo?.sumAssured != siFormData.siProductInfo?.sumAssured) {
                Timber.d("sumAssured removed")
            }
            if (result.siProductInfo?.premium != siFormData.siProductInfo?.premium) {
                Timber.d("premium removed")
            }
            if (result.siProductInfo?.targetPremium != siFormData.siProductInfo?.targetPremium) {
                Timber.d("targetPremium removed")
            }
            if (result.siProductInfo?.singlePremium != siFormData.siProductInfo?.singlePremium) {
                Timber.d("singlePremium removed")
            }
            if (result.siProductInfo?.singleTopUp != siFormData.siProductInfo?.singleTopUp) {
                Timber.d("singleTopUp removed")
            }
            if (result.siProductInfo?.scheduledTopUp != siFormData.siProductInfo?.scheduledTopUp) {
                Timber.d("scheduledTopUp removed")
            }
            if (result.siProductInfo?.extraMortality != siFormData.siProductInfo?.extraMortality) {
                Timber.d("extraMortality removed")
            }
            if (result.siProductInfo?.subPlanCode != siFormData.siProductInfo?.subPlanCode) {
                Timber.d("subPlanCode removed")
            }
        }

        return sanitized
    }

    /**
     * Clears the product info value named by [additionalField] when it does not fit the plan's config.
     * Unknown fields leave the form data unchanged.
     */
    private fun sanitizeAdditionalField(
        additionalField: String,
        siFormData: SIFormData,
        config: SIPlanResponse.Config,
    ): SIFormData {
        // When the form has no product info, every branch's safe-call copy yields null, so the
        // form comes back with product info still null.
        val productInfo = siFormData.siProductInfo
        val sanitizedProductInfo =
            when (additionalField) {
                "premium_payment_period" ->
                    productInfo?.copy(
                        premiumPaymentPeriod = productInfo.premiumPaymentPeriod?.takeIf {
                            // The value is kept only when config.ppp lists it; a missing list
                            // clears any value.
                            it in (config.ppp ?: emptyList())
                        },
                    )
                "insurance_period" ->
                    productInfo?.copy(
                        insurancePeriod = productInfo.insurancePeriod?.takeIf {
                            // The allowed periods are looked up with the premium payment period as
                            // a string key, so ppp 10 reads key "10". With no period, or no list
                            // under that key, the insurance period is cleared.
                            val pppValue = productInfo.premiumPaymentPeriod ?: return@takeIf false
                            it in (config.insuranceCoverageByPpp?.get(pppValue.toString()) ?: emptyList())
                        },
                    )
                "insurance_coverage" ->
                    productInfo?.copy(
                        insuranceCoverage = productInfo.insuranceCoverage?.takeIf {
                            // Coverage, pension age and sub-plan code follow the same rule: the
                            // value is kept only when the matching config list contains it.
                            it in (config.insuranceCoverages ?: emptyList())
                        },
                    )
                "pension_age" ->
                    productInfo?.copy(
                        pensionAge = productInfo.pensionAge?.takeIf {
                            it in (config.pensionAge ?: emptyList())
                        },
                    )
                "premium" ->
                    productInfo?.copy(
                        premium = productInfo.premium?.takeIf {
                            // An absent or unparseable minimum becomes 0.0, so any non-negative
                            // premium passes. The single-premium, single-top-up and target-premium
                            // checks below use the same fallback.
                            val minPremium = config.minPremium?.toDoubleOrNull() ?: 0.0
                            it >= minPremium
                        },
                    )
                "sum_assured" ->
                    productInfo?.copy(
                        sumAssured = productInfo.sumAssured?.takeIf {
                            val minSum =
                                config.minSumAssured?.toDoubleOrNull() ?: 0.0
                            val maxSum =
                                config.maxSumAssured?.toDoubleOrNull()
                                    ?: Double.MAX_VALUE
                            // Both bounds are inclusive. With both bounds missing, only values
                            // from 0.0 to Double.MAX_VALUE pass, so a negative sum assured is
                            // cleared.
                            it in minSum..maxSum
                        },
                    )
                "single_premium" ->
                    productInfo?.copy(
                        singlePremium = productInfo.singlePremium?.takeIf {
                            val min =
                                config.minSinglePremium?.toDoubleOrNull() ?: 0.0
                            it >= min
                        },
                    )
                "single_top_up" ->
                    productInfo?.copy(
                        singleTopUp = productInfo.singleTopUp?.takeIf {
                            val min =
                                config.minSingleTopUp?.toDoubleOrNull() ?: 0.0
                            it >= min
                        },
                    )
                "scheduled_top_up" ->
                    productInfo?.copy(
                        scheduledTopUp = productInfo.scheduledTopUp?.takeIf {
                            // The top-up is cleared when the premium payment period, the target
                            // premium or the limit map is missing.
                            val pppValue = productInfo.premiumPaymentPeriod ?: return@takeIf false
                            val targetPremiumValue =
                                productInfo.targetPremium ?: return@takeIf false
                            val minTopUp = config.minScheduledTopUp ?: return@takeIf false

                            // The minimum comes from calculateScheduledTopUp. When no limit range
                            // covers the period, that minimum is Double.MAX_VALUE and the top-up
                            // is cleared.
                            it >= calculateScheduledTopUp(
                                pppValue,
                                targetPremiumValue,
                                minTopUp,
                            )
                        },
                    )
                "extra_mortality_type", "extra_mortality" -> {
                    // Type and value are kept only as a pair listed in the config
                    val extraMortalityType = productInfo?.extraMortalityType
                    val extraMortality = productInfo?.extraMortality
                    // Both field names lead to this branch, so the second one checks the first
                    // one's output again. A null config list makes isValid false and clears both
                    // values.
                    val isValid =
                        config.extraMortality?.any { mortality ->
                            mortality.type == extraMortalityType && extraMortality in mortality.value.orEmpty()
                        } ?: false
                    productInfo?.copy(
                        extraMortality = extraMortality.takeIf { isValid },
                        extraMortalityType = extraMortalityType.takeIf { isValid },
                    )
                }
                "payment_frequency" ->
                    productInfo?.copy(
                        paymentFrequency = productInfo.paymentFrequency?.takeIf { paymentFrequency ->
                            paymentFrequency.name.lowercase() in
                                (config.paymentFrequencies ?: emptyList()).map { it.lowercase() }
                        },
                    )
                "target_premium" ->
                    productInfo?.copy(
                        targetPremium = productInfo.targetPremium?.takeIf {
                            // As with premium, an absent minimum admits any non-negative target
                            // premium. A scheduled_top_up step that runs after this one sees the
                            // result of this check.
                            val minTargetPremium =
                                config.minTargetPremium?.toDoubleOrNull() ?: 0.0
                            it >= minTargetPremium
                        },
                    )
                "sub_plan_code" ->
                    productInfo?.copy(
                        subPlanCode = productInfo.subPlanCode?.takeIf {
                            it in (config.subPlanCodes ?: emptyList())
                        },
                    )
                else -> return siFormData
            }
        // Unknown field names have already returned the form untouched; every known name ends here
        // and replaces only siProductInfo.
        return siFormData.copy(siProductInfo = sanitizedProductInfo)
    }

    /**
     * Parses limits like ["2","11"] into 2..11.
     * Handles cases where the range might be incomplete (e.g., ["5"]).
     * A bound that is not a number becomes -1.
     */
    private fun parsePPPLimit(limits: List<String>): IntRange {
        // A missing or empty bound becomes Int.MAX_VALUE, so "5" and "5.." both give
        // 5..Int.MAX_VALUE. "..10" gives Int.MAX_VALUE..10, an empty range that matches no ppp. A
        // bound that is not a number, as in "x..3", gives -1..3.
        val start =
            limits.getOrNull(0)?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: -1 }
                ?: Int.MAX_VALUE
        val end =
            limits.getOrNull(1)?.takeIf { it.isNotEmpty() }?.let { it.toIntOrNull() ?: -1 }
                ?: Int.MAX_VALUE

        return start..end
    }
}

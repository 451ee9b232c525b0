/*
 * Builds the first set of form fields for the SI product info screen from the latest saved form
 * data and the plan config returned by the server. apply creates one field widget for each field
 * key the plan lists in additionalFields (both extra mortality keys share one pair of fields),
 * fills each with saved values, and gives each a verifier. It then decides whether investment fund
 * data applies and returns an Observable that emits Loading first, followed by the nearest-age
 * lookup mapped through InitComposerFunction. Along the way it may write viewModel.amount, which
 * the scheduled top-up field reads later.
 */
package com.welvotix.sequispro.android.si.siproductinfo

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldInputMask
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import org.joda.time.LocalDate
import java.math.BigDecimal
import java.util.Locale

/**
 * Init Function
 */
class SIProductInfoInitFunction(
    private val viewModel: SIProductInfoViewModelImpl
) : Function<SIProductInfoIntent, Observable<List<SIProductInfoState>>> {

    /**
     * Every field depends only on the intent's saved data and the view model, so the method reads
     * no state from earlier calls except viewModel.amount, which the scheduled top-up block may
     * leave unchanged.
     */
    @Suppress("LocalVariableName")
    override fun apply(intent: SIProductInfoIntent): Observable<List<SIProductInfoState>> {
        // Only Init intents are handled here; any other SIProductInfoIntent subtype makes this
        // cast throw ClassCastException.
        val _intent = intent as SIProductInfoIntent.Init
        val latestSIFormData = _intent.latestSIFormData
        val siPlanResponse = latestSIFormData.siPlanResponse
        // With no plan response, config is an empty Config and additionalFields is empty, so every
        // field below is null and the field list ends up empty.
        val config = siPlanResponse?.config ?: SIPlanResponse.Config()
        val siProductInfo = latestSIFormData.siProductInfo ?: SIFormData.SIProductInfo()
        val targetPremium = siProductInfo.targetPremium
        val premiumPaymentPeriod = siProductInfo.premiumPaymentPeriod
        val additionalFields = siPlanResponse?.additionalFields ?: listOf()
        // The currency, IDR when none is saved, is used both to format each minimum in the hints
        // and by the validators.
        val currency = latestSIFormData.currency ?: Currency.IDR

        // Each extra mortality config entry becomes a MasterParam whose customCode is the raw
        // type, and whose name is localized for "percent" and "mill" and otherwise is the raw type
        // itself. A null config list gives no options.
        val extraMortalityTypeParams: List<MasterParam> = config.extraMortality?.map {
            val extraMortalityType = when (it.type) {
                "percent" -> viewModel.resourceUsecase.getString(R.string.extra_mortality_type_percent)
                "mill" -> viewModel.resourceUsecase.getString(R.string.extra_mortality_type_mill)
                else -> it.type ?: ""
            }
            MasterParam(
                customCode = it.type ?: "",
                nameId = extraMortalityType,
                nameEn = extraMortalityType
            )
        } ?: listOf()
        // The saved type is matched by customCode. The result is null when nothing was saved or
        // the saved type is no longer offered, and that also disables the extra mortality value
        // field further down.
        val extraMortalityTypeParam = extraMortalityTypeParams.firstOrNull {
            it.customCode == siProductInfo.extraMortalityType
        }

        // Either key is enough to show both the type field and the value field together.
        val hasExtraMortality = additionalFields.contains("extra_mortality_type") ||
                additionalFields.contains("extra_mortality")

        val singleTopUpMandatory = config.singleTopUpMandatory ?: false

        // Each sub plan code is used as the code and as both display names.
        val subPlanCodeField = if (additionalFields.contains("sub_plan_code")) {
            FieldChooseSearch(
                fieldId = viewModel.planFieldId,
                header = viewModel.resourceUsecase.getString(R.string.plan_choice),
                verifier = SIProductInfoMessageHandler(viewModel, 0),
                selectedMasterParam = siProductInfo.subPlanCode?.let { MasterParam(it, it, it) },
                listMasterParam = (config.subPlanCodes ?: listOf()).map { MasterParam(it, it, it) }
            )
        } else null

        // The options keep the PaymentFrequency enum order and keep only the values whose name
        // matches a config entry ignoring case. For example, a config of ["MONTHLY"] keeps the
        // constant whose lowercased name is "monthly". A frequency with no local param shows as an
        // empty MasterParam.
        val paymentFrequencyField = if (additionalFields.contains("payment_frequency")) {
            FieldSelectSingle(
                fieldId = viewModel.frequencyFieldId,
                header = viewModel.resourceUsecase.getString(R.string.payment_frequency),
                verifier = { SIProductInfoMessageHandler(viewModel, 3).invoke(it as MasterParam?) },
                listMasterParam = (PaymentFrequency.values().toList().filter { frequency ->
                    (config.paymentFrequencies ?: listOf()).toList()
                        .map { it.lowercase(Locale.ROOT) }
                        .contains(frequency.name.lowercase(Locale.ROOT))
                }).map { paymentFrequency ->
                    viewModel.localMasterParamUsecase.getPaymentFrequencyParam(paymentFrequency) ?: MasterParam()
                },
                selectedMasterParam = siProductInfo.paymentFrequency?.let { viewModel.localMasterParamUsecase.getPaymentFrequencyParam(it) }
            )
        } else null

        // Each period is cut to Int before it becomes text, so 10.0 in config becomes "10". This
        // matches the text form of the saved Int period, so the selected item can equal an option.
        val ppField = if (additionalFields.contains("premium_payment_period")) {
            FieldChooseSearch(
                fieldId = viewModel.field2Id,
                header = viewModel.resourceUsecase.getString(R.string.choose_ppp),
                verifier = SIProductInfoMessageHandler(viewModel, 4),
                selectedMasterParam = premiumPaymentPeriod?.let { "$it".let { pp -> MasterParam(pp, pp, pp) } },
                listMasterParam = (config.ppp ?: setOf()).map {
                    "${it.toInt()}".let { pp -> MasterParam(pp, pp, pp) }
                }
            )
        } else null

        val insurancePeriodField = if (additionalFields.contains("insurance_period")) {
            // All insurance periods across every payment-period key are merged into one set, which
            // drops duplicates; that set is the fallback when no period list matches the current
            // payment period.
            val allInsurancePeriods = (config.insuranceCoverageByPpp ?: mapOf()).flatMap { it.value.map { v -> v.toInt() } }.toHashSet()
            FieldChooseSearch(
                fieldId = viewModel.field3Id,
                header = viewModel.resourceUsecase.getString(R.string.choose_insurance_period),
                verifier = SIProductInfoMessageHandler(viewModel, 5),
                selectedMasterParam = siProductInfo.insurancePeriod?.let { "$it".let { v -> MasterParam(v, v, v) } },
                listMasterParam = (config.insuranceCoverageByPpp?.let {
                    // Map keys are strings, so the saved payment period is looked up by its text
                    // form. A null period gives the key "null", which falls back to the merged set
                    // unless the map has that key.
                    it[premiumPaymentPeriod.toString()] ?: allInsurancePeriods.toMutableList()
                } ?: allInsurancePeriods.toMutableList()).map {
                    "${it.toInt()}".toString().let { v -> MasterParam(v, v, v) }
                }
            )
        } else null

        val insuranceCoverageField = if (additionalFields.contains("insurance_coverage")) {
            FieldChooseSearch(
                fieldId = viewModel.field4Id,
                header = viewModel.resourceUsecase.getString(R.string.choose_insurance_coverage),
                verifier = SIProductInfoMessageHandler(viewModel, 6),
                selectedMasterParam = siProductInfo.insuranceCoverage?.let { "$it".let { v -> MasterParam(v, v, v) } },
                listMasterParam = (config.insuranceCoverages ?: listOf()).map {
                    "${it.toInt()}".let { v -> MasterParam(v, v, v) }
                }
            )
        } else null

        val pensionAgeField = if (additionalFields.contains("pension_age")) {
            FieldChooseSearch(
                fieldId = viewModel.field5Id,
                header = viewModel.resourceUsecase.getString(R.string.pension_age),
                verifier = SIProductInfoMessageHandler(viewModel, 7),
                selectedMasterParam = siProductInfo.pensionAge?.let { "$it".let { v -> MasterParam(v, v, v) } },
                listMasterParam = (config.pensionAge ?: listOf()).map {
                    "${it.toInt()}".let { v -> MasterParam(v, v, v) }
                }
            )
        } else null

        // Saved amounts pass through Double into BigDecimal to get plain digits without an
        // exponent, so 1500000.0 becomes "1500000"; a null amount leaves the field empty. A config
        // minimum that won't parse shows as 0.0 in the hint. The last validator argument tells
        // which amount is being checked: 0 premium, 1 target premium, 2 single premium, 3 sum
        // assured.
        val premiumField = if (additionalFields.contains("premium")) {
            FieldInputMask(
                fieldId = viewModel.field7Id,
                header = viewModel.resourceUsecase.getString(R.string.premium_amount),
                content = siProductInfo.premium?.toDouble()?.let { BigDecimal(it).toString() } ?: "",
                hint = viewModel.resourceUsecase.getFormattedString(
                    R.string.premium_hint,
                    viewModel.resourceUsecase.getString(R.string.premium_amount),
                    NumberUtil.formatCurrency(config.minPremium?.toDoubleOrNull() ?: 0.0, currency)
                ),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = PremiumBoundsValidator(viewModel, config, currency, 0)
            )
        } else null

        val targetPremiumField = if (additionalFields.contains("target_premium")) {
            FieldInputMask(
                fieldId = viewModel.field8Id,
                header = viewModel.resourceUsecase.getString(R.string.target_premium),
                content = siProductInfo.targetPremium?.let { BigDecimal(it).toString() } ?: "",
                hint = viewModel.resourceUsecase.getFormattedString(
                    R.string.premium_hint,
                    viewModel.resourceUsecase.getString(R.string.target_premium),
                    NumberUtil.formatCurrency(config.minTargetPremium?.toDoubleOrNull() ?: 0.0, currency)
                ),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = PremiumBoundsValidator(viewModel, config, currency, 1)
            )
        } else null

        val singlePremiumField = if (additionalFields.contains("single_premium")) {
            FieldInputMask(
                fieldId = viewModel.field9Id,
                header = viewModel.resourceUsecase.getString(R.string.single_premium),
                content = siProductInfo.singlePremium?.toDouble()?.let { BigDecimal(it).toString() } ?: "",
                hint = viewModel.resourceUsecase.getFormattedString(
                    R.string.premium_hint,
                    viewModel.resourceUsecase.getString(R.string.single_premium),
                    NumberUtil.formatCurrency(config.minSinglePremium?.toDoubleOrNull() ?: 0.0, currency)
                ),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = PremiumBoundsValidator(viewModel, config, currency, 2)
            )
        } else null

        // The single top-up uses its own validator, which also gets the config's mandatory flag
        // (false when that flag is absent).
        val singleTopUpField = if (additionalFields.contains("single_top_up")) {
            FieldInputMask(
                fieldId = viewModel.field10Id,
                header = viewModel.resourceUsecase.getString(R.string.single_top_up),
                content = siProductInfo.singleTopUp?.toDouble()?.let { BigDecimal(it).toString() } ?: "",
                hint = viewModel.resourceUsecase.getFormattedString(
                    R.string.premium_hint,
                    viewModel.resourceUsecase.getString(R.string.single_top_up),
                    NumberUtil.formatCurrency(config.minSingleTopUp?.toDoubleOrNull() ?: 0.0, currency)
                ),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = SingleTopUpValidator(viewModel, config, singleTopUpMandatory, currency)
            )
        } else null

        val sumAssuredField = if (additionalFields.contains("sum_assured")) {
            FieldInputMask(
                fieldId = viewModel.field6Id,
                header = viewModel.resourceUsecase.getString(R.string.sum_assured),
                content = siProductInfo.sumAssured?.toDouble()?.let { BigDecimal(it).toString() } ?: "",
                hint = viewModel.resourceUsecase.getFormattedString(
                    R.string.premium_hint,
                    viewModel.resourceUsecase.getString(R.string.sum_assured),
                    NumberUtil.formatCurrency(config.minSumAssured?.toDoubleOrNull() ?: 0.0, currency)
                ),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = PremiumBoundsValidator(viewModel, config, currency, 3)
            )
        } else null

        val scheduledTopUpField = if (additionalFields.contains("scheduled_top_up")) {
            // The minimum is calculated only when both the payment period and the target premium
            // are positive. For example, a period of 0 or a null target skips the call, and
            // viewModel.amount keeps whatever value it held before.
            if ((premiumPaymentPeriod ?: 0) > 0 && (targetPremium ?: 0.0) > 0.0) {
                viewModel.amount = viewModel.siUsecase.calculateScheduledTopUp(
                    premiumPaymentPeriod ?: 0,
                    targetPremium ?: 0.0,
                    config.minScheduledTopUp ?: mapOf()
                )
            }
            // The hint shows the minimum only when viewModel.amount is above zero. The verifier
            // reads viewModel.amount each time it runs, not once here, and accepts amounts from
            // that minimum up to Double.MAX_VALUE; text that won't parse is checked as 0.0.
            FieldInputMask(
                fieldId = viewModel.field11Id,
                header = viewModel.resourceUsecase.getString(R.string.scheduled_top_up),
                content = siProductInfo.scheduledTopUp?.toDouble()?.let { BigDecimal(it).toString() } ?: "",
                hint = if (viewModel.amount > 0.0)
                    viewModel.resourceUsecase.getFormattedString(
                        R.string.premium_hint,
                        viewModel.resourceUsecase.getString(R.string.scheduled_top_up),
                        NumberUtil.formatCurrency(viewModel.amount, currency)
                    ) else viewModel.resourceUsecase.getString(R.string.scheduled_top_up),
                mask = "[000].[000].[000].[000].[000].[000]",
                verifier = { viewModel.formVerifierUsecase.verifyAmount(it.toDoubleOrNull() ?: 0.0, viewModel.resourceUsecase.getString(R.string.id_textsi_pack_currentpayment_title), viewModel.amount, Double.MAX_VALUE, false, currency) }
            )
        } else null

        val extraMortalityTypeField = if (hasExtraMortality)
            FieldChooseSearch(
                fieldId = viewModel.customCodeFieldId,
                header = viewModel.resourceUsecase.getString(R.string.extra_mortality),
                verifier = SIProductInfoMessageHandler(viewModel, 1),
                selectedMasterParam = extraMortalityTypeParam,
                listMasterParam = extraMortalityTypeParams
            ) else null

        // The value options are built from the selected type, and the field is enabled only when a
        // type is selected and that param is not empty. The saved value is matched through
        // toString, so a null saved value becomes "null" and selects nothing unless an option has
        // that code.
        val extraMortalityField = if (hasExtraMortality) {
            val extraMortalityParams = SIProductInfoViewModelImpl.buildExtraMortality(
                extraMortalityTypeParam,
                config
            )
            FieldChooseSearch(
                fieldId = viewModel.field13Id,
                isEnable = extraMortalityTypeParam?.isEmpty() == false,
                header = viewModel.resourceUsecase.getString(R.string.extra_mortality_value),
                verifier = SIProductInfoMessageHandler(viewModel, 2),
                selectedMasterParam = extraMortalityParams.firstOrNull { siProductInfo.extraMortality.toString() == it.customCode },
                listMasterParam = extraMortalityParams
            )
        } else null

        // The order in this array is the order in which fields reach InitComposerFunction, and
        // fields the plan doesn't list are left out.
        var fieldParams = arrayOf<FieldViewParam?>(
            subPlanCodeField,
            paymentFrequencyField,
            ppField,
            insurancePeriodField,
            insuranceCoverageField,
            pensionAgeField,
            premiumField,
            targetPremiumField,
            singlePremiumField,
            singleTopUpField,
            sumAssuredField,
            scheduledTopUpField,
            extraMortalityTypeField,
            extraMortalityField
        ).filterNotNull()

        // Ref boxes are passed to InitComposerFunction so both objects share the same holders. The
        // flag stays false when there is no plan response.
        val isInvestmentFund = Ref.BooleanRef().apply {
            siPlanResponse?.let { this.element = viewModel.siUsecase.hasInvestmentFund(it) }
        }

        // The fund param starts as an empty instance and is replaced only when the plan has an
        // investment fund, so the composer never gets a null element.
        val investmentFundViewParam = Ref.ObjectRef<SIProductInfoInvestmentFundViewParam>().apply {
            this.element = SIProductInfoInvestmentFundViewParam()
        }

        if (isInvestmentFund.element) {
            investmentFundViewParam.element = viewModel.buildInvestmentFundParam(
                latestSIFormData.siPassForm,
                latestSIFormData.listSIInvestmentFund
            )
        }


        // concat emits Loading at once, then subscribes to the nearest-age lookup only after
        // Loading completes. subscribeOn affects only that lookup chain. A missing plan code is
        // sent as an empty string, and a missing birthdate is replaced by today's date. An error
        // from the lookup reaches subscribers after Loading has been emitted.
        return Observable.concat(
            Observable.just(listOf<SIProductInfoState>(SIProductInfoState.Loading)),
            viewModel.nearestAgeUsecase.getNearestAge(
                siPlanResponse?.planCode ?: "",
                latestSIFormData.siInsured?.birthdate ?: LocalDate.now()
            ).toObservable()
                .map(
                    InitComposerFunction(viewModel,
                    _intent,
                    fieldParams,
                    isInvestmentFund,
                    investmentFundViewParam))
                .subscribeOn(viewModel.networkScheduler)
        )
    }
}

/*
 * Turns the combined load result into the screen's states. It merges the fetched investment list
 * and SI detail into a copy of the esub, builds an optional how-to-invest block for unit link
 * products, and assembles an ordered list of caption and content rows. Each row comes from
 * nullable detail fields and is dropped when its data is missing or unparsable, and money rows
 * also need a recognised currency. Captions and templates come from the view model's
 * ResourceUsecase, and the payment frequency label from its LocalMasterParamUsecase. The result is
 * a two-item list: ShowData followed by SaveEsub with the merged copy.
 */
package com.welvotix.sequispro.android.esub.general.esubinvestment.esubinvestmentindex

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.PaymentFrequency
import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.esub.general.EsubHeaderViewParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection
import io.reactivex.rxjava3.functions.Function

internal class ShowDataMapper(esub: Esub, viewModel: EsubInvestmentIndexViewModelImpl) :
    Function<EsubInvestmentIndexViewModelImpl.LocalData, List<EsubInvestmentIndexState>> {

    private val esub: Esub
    private val viewModel: EsubInvestmentIndexViewModelImpl

    init {
        this.esub = esub
        this.viewModel = viewModel
    }

    override fun apply(t: EsubInvestmentIndexViewModelImpl.LocalData): List<EsubInvestmentIndexState> {
        // Only the investment list and SI detail are replaced; the rider rows below read
        // listGetSIRiderResponse as it came in on the esub, not the rider result in LocalData. A
        // null wrapper or inner value overwrites the esub's field with null.
        val esub = this.esub.copy(
            listGetSIInvestmentResponse = t.siInvestmentResponse?.listGetSIInvestmentResponse,
            siDetailResponse = t.siDetail?.siDetailResponse
        )

        val resourceUsecase = viewModel.resourceUsecase

        // Built only for unit link products. The first flag is true only when directInvestment is
        // exactly false, so null counts as not false. The second flag is true when at least one
        // esub error has module INVESTMENT and section DIRECT_NONDIRECT, and false when the error
        // list is null.
        val investment: EsubInvestmentViewParam.HowToInvest? =
            if (esub.productType == ProductType.UNIT_LINK) {
                EsubInvestmentViewParam.HowToInvest(
                    esub.directInvestment == false,
                    esub.listEsubError
                        ?.count {
                            it.errorModule == ErrorModule.INVESTMENT && it.errorSection1 == ErrorSection.DIRECT_NONDIRECT
                        }
                            ?.let { count -> count > 0 }
                            ?: false)
            } else null

        // Sum assured factors of riders whose code contains one of these codes
        val listAaorSasr =
            esub.listGetSIRiderResponse
                ?.filter {
                    // A null rider code is treated as empty and matches nothing. Matching is a
                    // case-insensitive substring test, so a code such as XADDL2 matches through
                    // addl. A null factor counts as 0 and is excluded, and each kept factor is
                    // shown by Float.toString, so 2.5f gives 2.5.
                    val riderCode = it.riderCode.orEmpty()
                    listOf("arl", "ars", "adds", "addl", "sqar", "sqddr").any { code ->
                        riderCode.lowercase().contains(code.lowercase(), false)
                    } && (it.sumAssuredFactor ?: 0.0f) > 0.0f
                }
                ?.mapNotNull { rider -> rider.sumAssuredFactor?.toString() }
                .orEmpty()

        val siDetail = esub.siDetailResponse
        // Currency is matched ignoring case, so usd and USD both give USD. Any other value, or
        // null, gives null, and every amount row then drops out.
        val currency = when (siDetail?.currency?.lowercase()) {
            "IDR".lowercase() -> Currency.IDR
            "USD".lowercase() -> Currency.USD
            else -> null
        }
        val paymentFrequency =
            siDetail?.paymentFrequency?.let {
                try {
                    // The name is uppercased before valueOf, so monthly maps to MONTHLY. An
                    // unknown name throws IllegalArgumentException, which is caught and gives
                    // null; that removes the frequency-dependent premium rows and the payment
                    // frequency row.
                    PaymentFrequency.valueOf(it.uppercase())
                } catch (e: Exception) {
                    null
                }
            }
        // listOfNotNull drops each entry that resolves to null, so the position of each entry
        // below is its display order among the rows that remain.
        val listEsubDetailItemViewParam = listOfNotNull(
            siDetail?.productName?.let {
                EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.product_name),
                    content = it
                )
            },
            siDetail?.planCode?.let {
                EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.plan_code),
                    content = it
                )
            },
            listAaorSasr
                .takeIf(Collection<String>::isNotEmpty)
                ?.let {
                    // Each factor string is mapped through FormatMessageFunction, and the results
                    // are joined one per line.
                    EsubHeaderViewParam(
                        caption = resourceUsecase.getString(R.string.label_new_investment_index_rider),
                        content = it.joinToString(
                            separator = "\n",
                            transform = FormatMessageFunction(viewModel)
                        )
                    )
                },
            when (currency) {
                Currency.IDR -> EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.currency),
                    content = resourceUsecase.getString(
                        R.string.currency_idr
                    )
                )

                Currency.USD -> EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.currency),
                    content = resourceUsecase.getString(
                        R.string.currency_usd
                    )
                )

                else -> null
            },
            siDetail?.premiumPaymentPeriod?.let {
                // The period is converted with toInt and inserted into the msg_year template.
                EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.label_new_individual_policy_info_premium_payment_period),
                    content = resourceUsecase.getFormattedString(
                        R.string.msg_year,
                        it.toInt().toString()
                    )
                )
            },
            when (esub.productType) {
                // The period row reads insuranceCoverage for unit link products and
                // insurancePeriod for traditional ones, under different captions but the same year
                // template; other product types get no row.
                ProductType.UNIT_LINK -> siDetail?.insuranceCoverage?.let {
                    EsubHeaderViewParam(caption = resourceUsecase.getString(R.string.insurance_coverage), content = resourceUsecase.getFormattedString(
                        R.string.msg_year,
                        it.toInt().toString()
                    )
                    )
                }

                ProductType.TRADITIONAL -> siDetail?.insurancePeriod?.let {
                    EsubHeaderViewParam(caption = resourceUsecase.getString(R.string.insurance_period), content = resourceUsecase.getFormattedString(
                        R.string.msg_year,
                        it.toInt().toString()
                    )
                    )
                }

                else -> null
            },
            siDetail?.pensionAge?.takeIf(String::isNotEmpty)?.let {
                // Pension age is inserted as the raw string, and an empty value is skipped like a
                // null. The sum assured row after it needs a parsable number and a known currency.
                EsubHeaderViewParam(
                    caption = resourceUsecase.getString(R.string.label_new_individual_policy_info_pension_age),
                    content = resourceUsecase.getFormattedString(
                        R.string.msg_year,
                        it
                    )
                )
            },
            siDetail?.sumAssured?.toDoubleOrNull()?.let { sumAssured ->
                currency?.let { currency ->
                    EsubHeaderViewParam(
                        caption = resourceUsecase.getString(R.string.sum_assured),
                        content = NumberUtil.formatCurrency(
                            number = sumAssured.toDouble(),
                            currency = currency
                        )
                    )
                }
            },
            when (esub.productType) {
                ProductType.UNIT_LINK -> {
                    // Single premium takes priority: if it parses as a number, it is shown under
                    // the single premium caption. Otherwise the premium for the payment frequency
                    // is shown as basic premium. For example, no single premium and a QUARTERLY
                    // frequency shows quarterPremium, while an unknown frequency leaves the amount
                    // null and the row is dropped.
                    val premiumContent =
                        siDetail?.singlePremium
                            ?.toDoubleOrNull()
                            ?.let {
                                resourceUsecase.getString(R.string.label_invest_information_single_premium) to
                                        it.toDouble()
                            }
                            ?: kotlin.run {
                                val premium =
                                    when (paymentFrequency) {
                                        PaymentFrequency.YEARLY -> siDetail?.annualPremium
                                        PaymentFrequency.HALF_YEARLY -> siDetail?.semesterPremium
                                        PaymentFrequency.QUARTERLY -> siDetail?.quarterPremium
                                        PaymentFrequency.MONTHLY -> siDetail?.monthlyPremium
                                        else -> null
                                    }
                                        ?.toDoubleOrNull()
                                resourceUsecase.getString(R.string.basic_premium) to (premium?.toDouble())
                            }
                    // The row is built only when an amount was found and the currency is known;
                    // otherwise the unit link premium row is omitted.
                    if (premiumContent.first != null && premiumContent.second != null && currency != null) {
                        EsubHeaderViewParam(
                            caption = premiumContent.first!!,
                            content = NumberUtil.formatCurrency(
                                number = premiumContent.second!!,
                                currency = currency
                            )
                        )
                    } else {
                        null
                    }
                }

                ProductType.TRADITIONAL -> {
                    // For traditional products the caption names the payment frequency itself and
                    // the amount is the total premium for that frequency, for example
                    // totalMonthlyPremium under the monthly label. Without a known frequency, a
                    // parsable total and a currency there is no row.
                    val paymentFrequencyTitle =
                        when (paymentFrequency) {
                            PaymentFrequency.YEARLY -> resourceUsecase.getString(R.string.label_plan_details_payment_frequency_yearly)
                            PaymentFrequency.HALF_YEARLY -> resourceUsecase.getString(R.string.label_plan_details_payment_frequency_semesterly)
                            PaymentFrequency.QUARTERLY -> resourceUsecase.getString(R.string.label_plan_details_payment_frequency_quarterly)
                            PaymentFrequency.MONTHLY -> resourceUsecase.getString(R.string.label_plan_details_payment_frequency_monthly)
                            else -> null
                        }
                    val premium =
                        when (paymentFrequency) {
                            PaymentFrequency.YEARLY -> siDetail?.totalAnnualPremium
                            PaymentFrequency.HALF_YEARLY -> siDetail?.totalSemesterPremium
                            PaymentFrequency.QUARTERLY -> siDetail?.totalQuarterPremium
                            PaymentFrequency.MONTHLY -> siDetail?.totalMonthlyPremium
                            else -> null
                        }
                            ?.toDoubleOrNull()
                    if (paymentFrequencyTitle != null && premium != null && currency != null) {
                        EsubHeaderViewParam(
                            caption = paymentFrequencyTitle,
                            content = NumberUtil.formatCurrency(
                                number = premium.toDouble(),
                                currency = currency
                            )
                        )
                    } else {
                        null
                    }
                }

                else -> null
            },
            if (esub.productType == ProductType.UNIT_LINK) {
                // The target premium row and the scheduled top-up row after it are for unit link
                // products only, and each needs a parsable amount and a known currency.
                siDetail?.targetPremium
                    ?.toDoubleOrNull()
                    ?.let {
                        currency?.let { currency ->
                            EsubHeaderViewParam(
                                caption = resourceUsecase.getString(R.string.label_invest_information_target_premium),
                                content = NumberUtil.formatCurrency(
                                    number = it.toDouble(),
                                    currency = currency
                                )
                            )
                        }
                    }
            } else {
                null
            },
            if (esub.productType == ProductType.UNIT_LINK) {
                siDetail?.scheduledTopUp
                    ?.toDoubleOrNull()
                    ?.let {
                        currency?.let { currency ->
                            EsubHeaderViewParam(
                                caption = resourceUsecase.getString(R.string.label_plan_details_scheduled_top_up),
                                content = NumberUtil.formatCurrency(
                                    number = it.toDouble(),
                                    currency = currency
                                )
                            )
                        }
                    }
            } else {
                null
            },
            esub.listGetSIRiderResponse?.let { listGetSIRiderResponse ->
                listGetSIRiderResponse
                    .map {
                        // Riders missing a code or a name are skipped. The rest are shown as the
                        // name followed by the code in brackets, one per line, and no row appears
                        // if none remain.
                        it
                            .takeIf {
                                it.riderCode != null && it.riderName != null
                            }
                            ?.let {
                                it.riderName + " (" + it.riderCode + ")"
                            }
                    }
                    .filterNotNull()
                    .takeIf(List<String>::isNotEmpty)
                    ?.let { listRider ->
                        EsubHeaderViewParam(
                            caption = resourceUsecase.getString(R.string.riders),
                            content = listRider.joinToString(
                                separator = "\n"
                            )
                        )
                    }
            }
        )
            .plus(
                currency?.let { currency ->
                    esub.listGetSIRiderResponse?.mapNotNull {
                        // These rows come after all fixed rows, one per rider with a parsable
                        // annuallyPremiRider and a non-null code, which fills the caption
                        // template. The whole group is empty when the currency is unknown or the
                        // rider list is null.
                        it
                            .annuallyPremiRider
                            ?.toDoubleOrNull()
                            ?.let { annuallyPremi ->
                                it.riderCode?.let { riderCode ->
                                    EsubHeaderViewParam(
                                        caption = resourceUsecase.getFormattedString(
                                            R.string.label_new_investment_bank_account_rider_annual_premi_x,
                                            riderCode
                                        ),
                                        content = NumberUtil.formatCurrency(
                                            number = annuallyPremi.toDouble(),
                                            currency = currency
                                        )
                                    )
                                }
                            }
                    }
                } ?: emptyList()
            )
            .plus(
                listOfNotNull(
                    paymentFrequency
                        ?.let {
                            // The payment frequency row comes last when present. Any exception
                            // from the master param lookup, or a null result, leaves it out
                            // instead of failing the load.
                            try {
                                viewModel.localMasterParamUsecase.getPaymentFrequencyParam(it)
                                    ?.let { param ->
                                        EsubHeaderViewParam(caption = resourceUsecase.getString(R.string.label_new_investment_payment_frequency), content = param.localeName)
                                    }
                            } catch (e: Exception) {
                                null
                            }
                        }
                )
            )

        val viewParam =
            EsubInvestmentViewParam(
                howToInvest = investment,
                listProductInfoItem = ArrayList(listEsubDetailItemViewParam)
            )
        // ShowData comes before SaveEsub in one list. SaveEsub carries the merged copy, so if that
        // esub is sent back in a later Reload, ReloadIntentMapper reuses its investment list for
        // unit link products instead of fetching it.
        return listOf(
            EsubInvestmentIndexState.ShowData(viewParam),
            EsubInvestmentIndexState.SaveEsub(esub)
        )
    }
}

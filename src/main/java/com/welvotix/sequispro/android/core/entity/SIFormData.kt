package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

/**
 * The sales illustration (SI) form as the SI screens fill it in step by step: plan, policy
 * holder, insured, product info, PASS form, riders and investment funds.
 */
@Parcelize
data class SIFormData(
    val siNumber: String? = null,
    val siPlanResponse: SIPlanResponse? = null,
    val currency: Currency? = null,
    val productType: ProductType? = null,
    val siPolicyHolder: SIPolicyHolder? = null,
    val siInsured: SIInsured? = null,
    val siProductInfo: SIProductInfo? = null,
    val siPassForm: SIPassForm? = null,
    val listMandatoryRider: List<SIRider>? = null,
    val listSIInvestmentFund: List<SIInvestmentFund>? = null,
    val planCode: String? = null,
    val isFromOnlineLead: Boolean = false
) : Parcelable {

    @Parcelize
    data class SIPolicyHolder(
        val name: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val mobileCountryCode: String? = null,
        val mobileLocalNumber: String? = null
    ) : Parcelable

    @Parcelize
    data class SIInsured(
        val name: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val siRelation: SIRelation? = null
    ) : Parcelable

    enum class SIRelation { OURSELF, SPOUSE, PARENT_CHILD, GRANDFATHER_GRANDCHILD, NEPHEW_UNCLE, OTHER }

    @Parcelize
    data class SIProductInfo(
        val paymentFrequency: PaymentFrequency? = null,
        val premiumPaymentPeriod: Int? = null,
        val insuranceCoverage: Int? = null,
        val insurancePeriod: Int? = null,
        val pensionAge: Int? = null,
        val sumAssured: Double? = null,
        val premium: Double? = null,
        val targetPremium: Double? = null,
        val singlePremium: Double? = null,
        val singleTopUp: Double? = null,
        val scheduledTopUp: Double? = null,
        val extraMortality: Int? = null,
        val extraMortalityType: String? = null,
        val subPlanCode: String? = null
    ) : Parcelable

    @Parcelize
    data class SIRider(
        val additionalCCP: String? = null,
        val riderCode: String? = null,
        val sumAssured: Double? = null,
        val sumAssuredFactor: String? = null,
        val lifeInsuredName: String? = null,
        val lifeInsuredBirthdate: LocalDate? = null,
        val extraMortality: Int? = null,
        val extraMortalityType: String? = null,
        val lifeInsuredGender: Gender? = null
    ) : Parcelable

    @Parcelize
    data class SIInvestmentFund(
        val fundCode: String? = null,
        val fundName: String? = null,
        val percentage: Int? = null
    ) : Parcelable

    @Parcelize
    data class SIPassForm(
        val siPassFormAge: SIPassFormAge? = null,
        val siPassFormMaturity: SIPassFormMaturity? = null,
        val siPassFormFluctuation: SIPassFormFluctuation? = null,
        val siPassFormRisk: SIPassFormRisk? = null,
        val siPassFormSavingAllocation: SIPassFormSavingAllocation? = null,
        val siPassFormInvestmentObjective: SIPassFormInvestmentObjective? = null,
        val siPassFormInvestmentPeriod: SIPassFormInvestmentPeriod? = null,
        val result: Result? = null
    ) : Parcelable {
        @Parcelize
        data class Result(
            val id: Long? = null,
            val conclusion: String? = null,
            val score: Int? = null
        ) : Parcelable
    }

    enum class SIPassFormAge { LESS_THAN_35, MORE_THAN_35, MORE_THAN_46, MORE_THAN_55 }

    enum class SIPassFormMaturity { LESS_INFORMATION, ENOUGH_INFORMATION, AVOID_FLUCTUATION, ACTIVE_TRADER }

    enum class SIPassFormFluctuation { AVOID_FLUCTUATION, ONE_YEAR_FLUCTUATION, TWO_YEAR_FLUCTUATION, LONG_FLUCTUATION }

    enum class SIPassFormRisk { AVOID_DECREASE_VALUE, WITHIN_INVESTMENT_PRINCIPLE, STICK_INVESTMENT_PLAN, STICK_INVESTMENT_DIRECTION }

    enum class SIPassFormSavingAllocation { LESS_THAN_15, MORE_THAN_16, MORE_THAN_31, MORE_THAN_51 }

    enum class SIPassFormInvestmentObjective { SECURITY, STABLE_FUND, MEDIUM_INVESTMENT_GROWTH, HIGH_INVESTMENT_GROWTH }

    enum class SIPassFormInvestmentPeriod { LESS_THAN_3, MORE_THAN_3, MORE_THAN_5 }
}

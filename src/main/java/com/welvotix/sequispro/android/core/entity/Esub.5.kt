package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Every field has a default, so an Esub can be built empty and filled in piecemeal with copy().
 * Only isAgreedByInsured is non-null; it defaults to false, so a missing value reads as not
 * agreed.
 */
@Parcelize
data class Esub(

    val esubNumber: String? = null,
    val policyNumber: String? = null,
    val paymentType: PaymentType? = null,
    val paymentPeriod: String? = null,
    val signaturePeriod: Int? = null,
    val signDate: LocalDate? = null,
    val esubExpireDate: LocalDate? = null,
    val cardId: String? = null,
    val contactId: String? = null,
    val email: String? = null,
    val agentCode: String? = null,
    val agentIdCardNumber: String? = null,
    val isAgreedByInsured: Boolean = false,
    val status: String? = null,
    val propSource: String? = null,
    val propSign: String? = null,
    val proposalId: String? = null,

    val paymentStatus: String? = null,
    val applicationSubmittedTime: LocalDateTime? = null,
    val policyStartDate: LocalDate? = null,
    val policyExpiryDate: LocalDate? = null,

    val insured: Insured? = null,

    val insuranceInfo: InsuranceInfo? = null

) : Parcelable {

    @Parcelize
    data class Insured(

        val name: String? = null,
        val gender: Gender? = null,
        val relationToPh: String? = null,
        val religion: String? = null,
        val maritalStatus: String? = null,
        val identityType: String? = null,
        val identityNumber: String? = null,
        val identityCountry: String? = null,
        val birthdate: LocalDate? = null,
        val birthPlace: String? = null,
        val mobilePhoneCountryCode: String? = null,
        val mobilePhoneLocalNumber: String? = null,
        val homePhoneNumber: String? = null,
        val email: String? = null,
        val age: Int? = null,

        val homeAddress: Address? = null,
        val workAddress: Address? = null,

        val companyName: String? = null,
        val companyPhoneNumber: String? = null,
        val industryCode: String? = null,
        val otherIndustry: String? = null,
        val jobCategoryCode: String? = null,
        val otherJobCategory: String? = null,

        val listFamily: List<Family>? = null,

        val motherMaidenName: String? = null

    ) : Parcelable

    /**
     * Both lines are optional, so an empty Address is still a valid value.
     */
    @Parcelize
    data class Address(val address1: String? = null, val address2: String? = null) : Parcelable

    @Parcelize
    data class Family(

        val relation: String? = null,
        val name: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val age: Int? = null,

        val condition: String? = null,
        val disease: String? = null,
        val diseaseAge: Int? = null

    ) : Parcelable

    /**
     * A null list and an empty list are distinct values and are not equal under data class
     * equality.
     */
    @Parcelize
    data class InsuranceInfo(

        val listAppliedInsurance: List<AppliedInsurance>? = null,
        val listRejectedInsurance: List<RejectedInsurance>? = null

    ) : Parcelable

    @Parcelize
    data class AppliedInsurance(

        val insuranceCompany: String? = null,
        val faceValue: Double? = null,
        val insuredType: String? = null,
        val year: Int? = null

    ) : Parcelable

    /**
     * The postponed and rejected flags are independent and default to false, so both may be true
     * at once.
     */
    @Parcelize
    data class RejectedInsurance(

        val postponed: Boolean = false,
        val postponedFrom: LocalDate? = null,
        val postponedTo: LocalDate? = null,
        val rejected: Boolean = false,
        val rejectedDate: LocalDate? = null,
        val insurancePolicyNumber: String? = null

    ) : Parcelable

}

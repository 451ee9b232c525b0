/*
 * Holds one Esub record's policy, payment, signing, agent and insured data as a Parcelable value
 * that can be passed between Android components. The nested Parcelable classes describe an address
 * and previously applied or rejected insurance.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Every constructor parameter has a default, so Esub() builds an empty record and callers name
 * only the fields they know. Since every property is a val, copy() produces changed versions.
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

    /**
     * Both lines default to null.
     */
    @Parcelize
    data class Address(val address1: String? = null, val address2: String? = null) : Parcelable

    /**
     * faceValue and year may be null when unknown.
     */
    @Parcelize
    data class AppliedInsurance(

        val insuranceCompany: String? = null,
        val faceValue: Double? = null,
        val insuredType: String? = null,
        val year: Int? = null

    ) : Parcelable

    /**
     * Each flag defaults to false separately from its dates, so postponed can be true while
     * postponedFrom or postponedTo stays null.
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

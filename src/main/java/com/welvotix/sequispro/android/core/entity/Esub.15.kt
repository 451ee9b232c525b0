/*
 * Holds one transaction record: its product, package, card, premium and payment fields, plus
 * nested health, letter, policy holder and insured person objects. `@Parcelize` generates the
 * Parcel write and read code for the outer class and the nested type. This lets a whole record,
 * with all its nested objects, travel between Android components in a Bundle.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime

/**
 * Only `transactionNumber` and `insuranceLetter` have no default, and `insuranceLetter` is the
 * only non-null property. As a plain class, not a data class, two instances are equal only if they
 * are the same object.
 */
@Parcelize
class Esub(
    val transactionNumber: String?,
    val date: LocalDateTime? = null,
    val productGroupCode: String? = null,
    val packageCode: String? = null,
    val limitCreditCard: String? = null,
    val clientId: String? = null,
    val cardNumber: String? = null,
    val packageName: String? = null,
    val productCode: String? = null,
    val premi: Long? = null,
    val paymentType: String? = null,
    val phsPaymentMethod: String? = null,
    val insuredHealth: InsuredHealth? = null,
    val insuranceLetter: InsuranceLetter,
    val policyHolder: PolicyHolder? = null,
    val insuredPerson: InsuredPerson? = null
) : Parcelable {

    /**
     * Only `listFamily` has a default, so callers must pass every other argument. The list is
     * mutable, so it can change after construction, and the data-class equality and hash follow
     * its contents. Nothing checks that `age` agrees with `birthdate`.
     */
    @Parcelize
    data class PolicyHolder(
        val name: String?,
        val gender: Gender?,
        val religion: String?,
        val maritalStatus: String?,
        val identityType: String?,
        val identityNumber: String?,
        val identityCountry: String?,
        val birthdate: LocalDate?,
        val birthPlace: String?,
        val mobilePhoneCountryCode: String?,
        val mobilePhoneLocalNumber: String?,
        val whatsappCountryCode: String?,
        val whatsappLocalNumber: String?,
        val homePhoneNumber: String?,
        val email: String?,
        val homeAddress: Address?,
        val workAddress: Address?,
        val otherAddress: Address?,
        val companyName: String?,
        val companyPhoneNumber: String?,
        val incomeSourceCode: String?,
        val annualIncomeComment: String?,
        val industryCode: String?,
        val otherIndustry: String?,
        val jobCategoryCode: String?,
        val otherJobCategory: String?,
        val incomeCode: String?,
        val otherIncomeSource: String?,
        val otherIncomeCode: String?,
        val npwp: String?,
        val otherTaxCountryId: Long?,
        val otherTaxId: String?,
        val bank: Bank?,
        val insurancePurpose: String?,
        val insurancePurposeOther: String?,
        val correspondenceAddressIndicator: String?,
        val age: Int?,
        val listFamily: MutableList<Family>? = null,
        val motherMaidenName: String?
    ) : Parcelable

}

/*
 * Holds one payer's personal, contact, address, employment, tax and payment details as a single
 * parcelable value, nested inside Esub.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

/**
 * Acts as the enclosing scope for Payer, which callers write as Esub.Payer; Payer is nested rather
 * than inner, so it keeps no reference to an Esub instance.
 */
class Esub : Parcelable {

  /**
   * Every property is nullable and defaults to null, so a Payer can start empty and be filled in
   * through copy. Parcelize builds the parcel code from the primary constructor, so the private
   * age and advancePremium are still written, and they also count in equals, hashCode and copy.
   * The joda LocalDate fields go into the parcel as Serializable values.
   */
  @Parcelize data class Payer(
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
      val whatsappCountryCode: String? = null,
      val whatsappLocalNumber: String? = null,
      val homePhoneNumber: String? = null,
      val email: String? = null,
      val homeAddress: Address? = null,
      val workAddress: Address? = null,
      val companyName: String? = null,
      val companyPhoneNumber: String? = null,
      val incomeSourceCode: String? = null,
      val annualIncomeComment: String? = null,
      val industryCode: String? = null,
      val otherIndustry: String? = null,
      val jobCategoryCode: String? = null,
      val otherJobCategory: String? = null,
      val incomeCode: String? = null,
      val otherIncomeSource: String? = null,
      val otherIncomeCode: String? = null,
      val npwp: String? = null,
      val otherTaxCountryId: Long? = null,
      val otherTaxId: String? = null,
      val bank: Bank? = null,
      private val age: Int? = null,
      val paymentPayNextCode: String? = null,
      val paymentAccountName: String? = null,
      val paymentBankCodeCode: String? = null,
      val paymentAccOrCreditCardNo: String? = null,
      val paymentCreditCardType: String? = null,
      val paymentExpiryDate: LocalDate? = null,
      val paymentBankNameOther: String? = null,
      private val advancePremium: Boolean? = null,
      val paymentMoneyId: Int? = null,
      val motherMaidenName: String? = null
  ) : Parcelable
}

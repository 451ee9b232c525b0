/*
 * Esub models one submission: a client and user code, the insured persons with their health
 * details and beneficiaries, and optional linked records for dealer, policy, insurer, policy
 * holder, financing and interest. Every nested class is a plain data holder with nullable,
 * defaulted fields. Address is the only one that can be parcelled, by writing its eight strings in
 * a fixed order and reading them back in that same order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDate

/**
 * Only clientId and userCode have no default, so they must always be given. Every other field may
 * be left out and stays null.
 */
data class Esub(
    val bai: String? = null,
    val bancaChannelCode: String? = null,
    val clientId: Long,
    val numberOfInsuredPersons: Int? = null,
    val petsQuestionAnswered: String? = null,
    val userCode: String,
    val refTransactionType: String? = null,
    val corpId: Long? = null,
    val insuredPersons: List<InsuredPerson>? = null,
    val dealer: Dealer? = null,
    val policy: Policy? = null,
    val insurer: Insurer? = null,
    val policyHolder: PolicyHolder? = null,
    val listFinancing: List<Financing>? = null,
    val listInterest: List<Interest>? = null,
    val petsQuestionAnswers: String? = null,
    val pangkalanCode: String? = null,
) {
    /**
     * Data class untuk Tertanggung (Insured Persons)
     */
    data class InsuredPerson(
        val appId: Long? = null,
        val name: String? = null,
        val identityType: String? = null,
        val identityNumber: String? = null,
        val gender: Gender? = null,
        val birthdate: LocalDate? = null,
        val age: Int? = null,
        val relationCode: String? = null,
        val relationDesc: String? = null,
        val employeePercentage: Int? = null,
        val health: Health? = null,
        val beneficiaries: List<Beneficiary>? = null,
        val pepFlag: String? = null,
        val wapuFlag: String? = null,
        val thirdPartyInfo: ThirdPartyInfo? = null,
    )

    /**
     * All measurements are nullable and unchecked, so nothing here keeps the paired height or
     * weight fields consistent with each other.
     */
    data class Health(
        val heightIN: Double? = null,
        val heightFT: Double? = null,
        val weightIN: Double? = null,
        val weightLBS: Double? = null,
        val smokeYears: Double? = null, // Tahun merokok
        val smokePerDay: Int? = null, // Batang/hari
        val alcoholYears: Double? = null,
        val alcoholPerDay: Double? = null,
        val askHealth: Boolean? = null,
        val healthDetail: String? = null
    )

    /**
     * benefitPercentage is not validated, so nothing here requires the percentages across a
     * beneficiaries list to add up to any total.
     */
    data class Beneficiary(
        val name: String? = null,
        val identityNumber: String? = null,
        val benefitPercentage: Int? = null,
        val relationCode: String? = null,
        val relationDesc: String? = null
    )

    data class Address(
        val street1: String? = null,
        val street2: String? = null,
        val street3: String? = null,
        val townCity1: String? = null,
        val townCity2: String? = null,
        val province: String? = null,
        val zipCode: String? = null,
        val countryId: String? = null
    ) : Parcelable {
        // The strings are written in declaration order, and createFromParcel reads them by
        // position. Reordering either side shifts values, for example province would come back
        // holding zipCode. Null strings round-trip as null.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(street1)
            parcel.writeString(street2)
            parcel.writeString(street3)
            parcel.writeString(townCity1)
            parcel.writeString(townCity2)
            parcel.writeString(province)
            parcel.writeString(zipCode)
            parcel.writeString(countryId)
        }
        // Returns 0 because Address holds only strings and no file descriptors.
        override fun describeContents(): Int = 0
        // The companion is named CREATOR because the Android framework looks up a field of that
        // name to rebuild Address from a Parcel.
        companion object CREATOR : Parcelable.Creator<Address> {
            /**
             * Kotlin evaluates arguments left to right, so the eight reads fill street1 through
             * countryId in write order.
             */
            override fun createFromParcel(p: Parcel) = Address(
                p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString()
            )
            /**
             * Returns a null-filled array of the requested size for the framework to populate.
             */
            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }

}

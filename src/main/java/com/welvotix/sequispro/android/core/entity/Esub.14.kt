package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

import org.joda.time.LocalDate

/**
 * clientId and userCode have no defaults and must always be given. Every other property is null
 * when left out.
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
        // The strings are written in declaration order because createFromParcel passes them to the
        // constructor by position. Reordering the properties or these writes would swap values
        // without any error.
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
        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<Address> {
            /**
             * The eight reads match the eight writes one for one, and a null string comes back as
             * null.
             */
            override fun createFromParcel(p: Parcel) = Address(
                p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString(), p.readString(),
                p.readString(), p.readString()
            )
            override fun newArray(size: Int) = arrayOfNulls<Address>(size)
        }
    }

    /**
     * Bank and Family are written with their own writeToParcel and read with their own CREATOR.
     * Their layouts must stay paired, or every field read after them goes wrong.
     */
    data class PolicyHolder(
        val name: String? = null,
        val gender: Gender? = null,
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
        val otherAddress: Address? = null,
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
        val insurancePurpose: String? = null,
        val insurancePurposeOther: String? = null,
        val correspondenceAddressIndicator: String? = null,
        val age: Int? = null,
        val listFamily: List<Family>? = null,
        val motherMaidenName: String? = null
    ) : Parcelable {
        // Each write here must be read back in the same order by createFromParcel. Nullable
        // objects and numbers get an int flag first (1 present, 0 absent), and the reader uses it
        // to decide whether to read the value that follows. Adding, removing or moving one field
        // shifts every read after it.
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
            parcel.writeInt(if (gender != null) 1 else 0)
            // Gender is stored as its constant name, so renaming a constant makes Gender.valueOf
            // throw IllegalArgumentException when reading a parcel written under the old name.
            if (gender != null) parcel.writeString(gender.name)
            parcel.writeString(religion)
            parcel.writeString(maritalStatus)
            parcel.writeString(identityType)
            parcel.writeString(identityNumber)
            parcel.writeString(identityCountry)
            // A null birthdate is written as a null serializable and comes back as null through
            // the as? cast.
            parcel.writeSerializable(birthdate)
            parcel.writeString(birthPlace)
            parcel.writeString(mobilePhoneCountryCode)
            parcel.writeString(mobilePhoneLocalNumber)
            parcel.writeString(whatsappCountryCode)
            parcel.writeString(whatsappLocalNumber)
            parcel.writeString(homePhoneNumber)
            parcel.writeString(email)
            // Address writes no marker of its own, so this flag alone tells the reader whether its
            // eight strings follow.
            parcel.writeInt(if (homeAddress != null) 1 else 0)
            homeAddress?.writeToParcel(parcel, flags)
            parcel.writeInt(if (workAddress != null) 1 else 0)
            workAddress?.writeToParcel(parcel, flags)
            parcel.writeInt(if (otherAddress != null) 1 else 0)
            otherAddress?.writeToParcel(parcel, flags)
            parcel.writeString(companyName)
            parcel.writeString(companyPhoneNumber)
            parcel.writeString(incomeSourceCode)
            parcel.writeString(annualIncomeComment)
            parcel.writeString(industryCode)
            parcel.writeString(otherIndustry)
            parcel.writeString(jobCategoryCode)
            parcel.writeString(otherJobCategory)
            parcel.writeString(incomeCode)
            parcel.writeString(otherIncomeSource)
            parcel.writeString(otherIncomeCode)
            parcel.writeString(npwp)
            parcel.writeInt(if (otherTaxCountryId != null) 1 else 0)
            // writeLong takes only a non-null value, so a null id is carried by the flag alone.
            if (otherTaxCountryId != null) parcel.writeLong(otherTaxCountryId)
            parcel.writeString(otherTaxId)
            parcel.writeInt(if (bank != null) 1 else 0)
            bank?.writeToParcel(parcel, flags)
            parcel.writeString(insurancePurpose)
            parcel.writeString(insurancePurposeOther)
            parcel.writeString(correspondenceAddressIndicator)
            parcel.writeInt(if (age != null) 1 else 0)
            if (age != null) parcel.writeInt(age)
            // The layout is flag, then size, then each Family in order. An empty list writes flag
            // 1 and size 0, and reads back as an empty list rather than null.
            parcel.writeInt(if (listFamily != null) 1 else 0)
            if (listFamily != null) parcel.writeInt(listFamily.size)
            listFamily?.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(motherMaidenName)
        }
        // No file descriptors are written, so no content flags are reported.
        override fun describeContents(): Int = 0
        companion object CREATOR : Parcelable.Creator<PolicyHolder> {
            override fun createFromParcel(p: Parcel): PolicyHolder {
                val name = p.readString()
                val hasGender = p.readInt() == 1
                // The !! is safe only because the writer always follows flag 1 with a non-null
                // name.
                val gender = if (hasGender) Gender.valueOf(p.readString()!!) else null
                return PolicyHolder(
                    name = name,
                    gender = gender,
                    religion = p.readString(),
                    maritalStatus = p.readString(),
                    identityType = p.readString(),
                    identityNumber = p.readString(),
                    identityCountry = p.readString(),
                    birthdate = p.readSerializable() as? LocalDate,
                    birthPlace = p.readString(),
                    mobilePhoneCountryCode = p.readString(),
                    mobilePhoneLocalNumber = p.readString(),
                    whatsappCountryCode = p.readString(),
                    whatsappLocalNumber = p.readString(),
                    homePhoneNumber = p.readString(),
                    email = p.readString(),
                    homeAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    workAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    otherAddress = if (p.readInt() == 1) Address.CREATOR.createFromParcel(p) else null,
                    companyName = p.readString(),
                    companyPhoneNumber = p.readString(),
                    incomeSourceCode = p.readString(),
                    annualIncomeComment = p.readString(),
                    industryCode = p.readString(),
                    otherIndustry = p.readString(),
                    jobCategoryCode = p.readString(),
                    otherJobCategory = p.readString(),
                    incomeCode = p.readString(),
                    otherIncomeSource = p.readString(),
                    otherIncomeCode = p.readString(),
                    npwp = p.readString(),
                    otherTaxCountryId = if (p.readInt() == 1) p.readLong() else null,
                    otherTaxId = p.readString(),
                    bank = if (p.readInt() == 1) Bank.CREATOR.createFromParcel(p) else null,
                    insurancePurpose = p.readString(),
                    insurancePurposeOther = p.readString(),
                    correspondenceAddressIndicator = p.readString(),
                    age = if (p.readInt() == 1) p.readInt() else null,
                    listFamily = if (p.readInt() == 1) {
                        // The rebuilt list is a MutableList, although the property exposes it as a
                        // read-only List.
                        mutableListOf<Family>().apply {
                            repeat(p.readInt()) { add(Family.CREATOR.createFromParcel(p)) }
                        }
                    } else null,
                    motherMaidenName = p.readString()
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<PolicyHolder>(size)
        }
    }
}

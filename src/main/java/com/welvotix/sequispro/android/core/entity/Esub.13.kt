/*
 * Models a payer record that Android can rebuild from a Parcel when it is passed between
 * components or processes. Esub wraps one Payer. Payer's Creator rebuilds the record by reading
 * each field from the Parcel in constructor order, so the reads must follow exactly the order in
 * which the values were written. Optional non-string values are each preceded by an int flag,
 * where zero means null. Strings and LocalDate values rely on the Parcel's own null handling.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

/**
 * The wrapped Payer is set once at construction and is private, so it is reachable only from
 * inside Esub.
 */
class Esub(private val payer: Payer) : Parcelable {

    companion object {
        // Parcelable Creator
        @JvmField
        val CREATOR: Parcelable.Creator<Esub> = Creator()
    }

    /**
     * Model entity for Payer.
     *
     */
    data class Payer(
        val name: String?,
        val gender: Gender?,
        val relationToPh: String?,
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
        val age: Int?,
        val paymentPayNextCode: String?,
        val paymentAccountName: String?,
        val paymentBankCodeCode: String?,
        val paymentAccOrCreditCardNo: String?,
        val paymentCreditCardType: String?,
        val paymentExpiryDate: LocalDate?,
        val paymentBankNameOther: String?,
        val advancePremium: Boolean?,
        val paymentMoneyId: Int?,
        val motherMaidenName: String?
    ) : Parcelable {
        // Same CREATOR convention as the outer class, so that Payer can be unparcelled on its own
        // or nested in another parcel.
        companion object {
            // Parcelable Creator
            @JvmField
            val CREATOR: Parcelable.Creator<Payer> = Creator()
        }

        // Zero tells the framework that the parcel carries no file descriptors needing special
        // handling.
        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<Payer> {
            /**
             * Every read consumes the next value in the Parcel, so adding, dropping or reordering
             * one read shifts all later fields. For gender, a flag of 0 ends that field, and the
             * next readString becomes relationToPh. A flag of 1 first reads the enum name string
             * and then relationToPh.
             */
            override fun createFromParcel(parcel: Parcel): Payer {
                // The addresses and bank are nested records, each behind a presence flag.
                // advancePremium takes two ints: a flag of 0 gives null, a flag of 1 followed by 0
                // gives false, and a flag of 1 followed by 5 gives true.
                return Payer(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Address.CREATOR.createFromParcel(parcel),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else Bank.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as LocalDate?,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            /**
             * The framework calls this to allocate an array when unparcelling Payer arrays, and
             * each slot starts as null.
             */
            override fun newArray(size: Int): Array<Payer?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared Parcelable with an empty body.
     */
    class PolicyHolder : Parcelable {
    }
}

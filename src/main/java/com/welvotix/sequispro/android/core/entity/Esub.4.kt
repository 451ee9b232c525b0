package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class Esub(
    val currency: Currency?,
): Parcelable {

    data class AppliedInsurance(
        val role: String? = null,
        val insuranceCompany: String? = null,
        val policyNumber: String? = null,
        val insuranceType: String? = null,
        val sumAssured: Double? = null,
    ): Parcelable {
        /**
         * 0 means no file descriptors are written.
         */
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(role)
            dest.writeString(insuranceCompany)
            dest.writeString(policyNumber)
            dest.writeString(insuranceType)
            // A leading 0/1 marks whether the optional value follows
            if (sumAssured == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeDouble(sumAssured)
            }
        }

        class Creator : Parcelable.Creator<AppliedInsurance> {
            /**
             * Values are read back in exactly the order writeToParcel wrote them, so any added or
             * reordered field must change both methods in the same position.
             */
            override fun createFromParcel(parcel: Parcel) = AppliedInsurance(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

            override fun newArray(size: Int) = arrayOfNulls<AppliedInsurance>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<AppliedInsurance> = Creator()
        }
    }

    data class Asset(
        val identifier: String? = null,
        val url: String? = null,
        val note: String? = null,
        val assetRole: AssetRole? = null,
        val assetType: AssetType? = null,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(identifier)
            dest.writeString(url)
            dest.writeString(note)
            if (assetRole == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // Writing the enum by name rather than ordinal keeps reading correct when
                // constants are reordered, but renaming one breaks valueOf on the reading side.
                dest.writeString(assetRole.name)
            }
            if (assetType == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(assetType.name)
            }
        }

        class Creator : Parcelable.Creator<Asset> {
            override fun createFromParcel(parcel: Parcel) = Asset(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AssetRole.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else AssetType.valueOf(parcel.readString()!!),
            )

            override fun newArray(size: Int) = arrayOfNulls<Asset>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Asset> = Creator()
        }
    }

    data class Bank(
        val currency: Currency? = null,
        val bankCode: String? = null,
        val bankName: String? = null,
        val accountName: String? = null,
        val accountNumber: String? = null,
        val bankBranch: String? = null,
        val bankCity: String? = null,
    ): Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (currency == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(currency.name)
            }
            dest.writeString(bankCode)
            dest.writeString(bankName)
            dest.writeString(accountName)
            dest.writeString(accountNumber)
            dest.writeString(bankBranch)
            dest.writeString(bankCity)
        }

        class Creator : Parcelable.Creator<Bank> {
            override fun createFromParcel(parcel: Parcel) = Bank(
                if (parcel.readInt() == 0) null else Currency.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Bank>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Bank> = Creator()
        }
    }

    data class Beneficiary(
        val shareRate: Float? = null,
        val name: String? = null,
        val birthday: LocalDate? = null,
        val gender: Gender? = null,
        val designationCode: String? = null,
    ): Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (shareRate == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeFloat(shareRate)
            }
            dest.writeString(name)
            // writeSerializable accepts null and readSerializable returns it, so birthday needs no
            // 0/1 flag. This relies on the Joda LocalDate being Serializable.
            dest.writeSerializable(birthday)
            if (gender == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(gender.name)
            }
            dest.writeString(designationCode)
        }

        class Creator : Parcelable.Creator<Beneficiary> {
            override fun createFromParcel(parcel: Parcel) = Beneficiary(
                if (parcel.readInt() == 0) null else parcel.readFloat(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                if (parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!),
                parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<Beneficiary>(size)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Beneficiary> = Creator()
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Esub> = Creator()
    }
}

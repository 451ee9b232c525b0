/*
 * Declares a Parcelable entity whose constructor fields are parcelled by the Parcelize plugin,
 * while the nested IndonesianDomicile parcels itself by hand. Its writeToParcel and
 * CREATOR.createFromParcel must handle the same fields in the same order: booleans as 1/0 ints,
 * the pair as two nullable strings, and the owner data behind a presence flag.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.HashMap
import kotlinx.parcelize.Parcelize

@Parcelize
class Esub(
    val id: Int,
    val product: EsubProduct,
    val category: ContentCategory,
    val name: String,
    val startDate: Date,
    val endDate: Date,
    val isInitialized: Boolean = false,
    val isSubmitted: Boolean = false,
    val isValidateAgentResponse: Boolean = true,
    val isValidated: Boolean = false,
    val createdBy: User,
    val policyStatus: String? = null,
    val proposalName: String,
    val proposerBirthDate: Date,
    val insuredBirthDate: Date,
    val proposerIdentityNumber: String,
    val insuredIdentityNumber: String,
    val modifiedAt: Date
) : Parcelable {

    /**
     * Not annotated with Parcelize, so the CREATOR and writeToParcel below define its whole parcel
     * format.
     */
    data class IndonesianDomicile(
        val politicsCountry: Boolean,
        val isDifferentPoliticsCountry: Pair<Boolean, String?>?,
        val directBeneficialOwner: Boolean,
        val isDifferentDirectBeneficialOwner: BnfOwnerData?
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<IndonesianDomicile> {
                override fun createFromParcel(parcel: Parcel): IndonesianDomicile = IndonesianDomicile(
                    politicsCountry = parcel.readInt() == 1,
                    isDifferentPoliticsCountry = run { val first = parcel.readString(); val second = parcel.readString(); first?.let { (it == "true") to second } },
                    directBeneficialOwner = parcel.readInt() == 1,
                    isDifferentDirectBeneficialOwner = if (parcel.readInt() == 1) BnfOwnerData.CREATOR.createFromParcel(parcel) else null
                )

                override fun newArray(size: Int): Array<IndonesianDomicile?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (politicsCountry) 1 else 0)
            dest.writeString(isDifferentPoliticsCountry?.first?.toString())
            // A null pair writes two nulls, which the reader turns back into a null pair.
            dest.writeString(isDifferentPoliticsCountry?.second)
            dest.writeInt(if (directBeneficialOwner) 1 else 0)
            // The 0/1 flag tells the reader whether BnfOwnerData bytes follow.
            if (isDifferentDirectBeneficialOwner == null) dest.writeInt(0) else {
                dest.writeInt(1)
                isDifferentDirectBeneficialOwner.writeToParcel(dest, flags)
            }
        }

    }

}

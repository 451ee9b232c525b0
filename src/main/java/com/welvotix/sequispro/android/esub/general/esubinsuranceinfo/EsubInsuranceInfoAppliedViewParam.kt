/*
 * Holds one applied-insurance entry and lets Android pass it between components as a Parcelable.
 * The nested Creator rebuilds an entry by reading the fields in exactly the order writeToParcel
 * writes them. CREATOR exposes that Creator where Android's parcel code looks for it.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo

import android.os.Parcel
import android.os.Parcelable

data class EsubInsuranceInfoAppliedViewParam(
    val id: Long?,
    val roleCode: String?,
    val roleName: String?,
    val companyName: String?,
    val policyNumber: String?,
    val insuranceType: String?,
    val sumAssured: Double?,
    val sumAssuredText: String?
) : Parcelable {

    class Creator : Parcelable.Creator<EsubInsuranceInfoAppliedViewParam> {
        override fun createFromParcel(parcel: Parcel): EsubInsuranceInfoAppliedViewParam {
            // Every read must match the write order. A nullable number reads its flag first: for
            // example, flag 0 gives a null id, and the next read is roleCode.
            return EsubInsuranceInfoAppliedViewParam(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EsubInsuranceInfoAppliedViewParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubInsuranceInfoAppliedViewParam> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Nullable numbers are preceded by a 0/1 presence flag
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(roleCode)
        dest.writeString(roleName)
        dest.writeString(companyName)
        dest.writeString(policyNumber)
        dest.writeString(insuranceType)
        // Same flag scheme as id. Without the flag, a null sumAssured could not be told apart from
        // a written double.
        if (sumAssured == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(sumAssured)
        }
        dest.writeString(sumAssuredText)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }
}

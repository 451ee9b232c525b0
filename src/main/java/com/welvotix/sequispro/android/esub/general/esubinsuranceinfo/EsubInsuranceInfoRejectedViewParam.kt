/*
 * Holds one rejected-insurance entry and lets Android pass it between components as a Parcelable.
 * The Creator reads the fields back in the order writeToParcel writes them. The id goes through a
 * presence flag, the strings are written directly, and the Joda LocalDate goes through Java
 * serialization. isNotEmpty ignores id, roleName and statusName, so an entry that has only those
 * set still counts as empty.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class EsubInsuranceInfoRejectedViewParam(
    val id: Long?,
    val roleCode: String?,
    val roleName: String?,
    val companyName: String?,
    val date: LocalDate?,
    val statusCode: String?,
    val statusName: String?,
    val claim: String?,
    val cause: String?
) : Parcelable {
    /** True once any of the entry's values is set: the form then edits an entry. */
    val isNotEmpty: Boolean get() = roleCode != null || companyName != null || date != null || statusCode != null || claim != null || cause != null

    class Creator : Parcelable.Creator<EsubInsuranceInfoRejectedViewParam> {
        override fun createFromParcel(parcel: Parcel): EsubInsuranceInfoRejectedViewParam {
            // The date comes back through readSerializable and is cast to LocalDate, so a date
            // written as null reads back as null. Any change in read order would put string values
            // into the wrong fields.
            return EsubInsuranceInfoRejectedViewParam(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as LocalDate?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EsubInsuranceInfoRejectedViewParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubInsuranceInfoRejectedViewParam> = Creator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id is preceded by a 0/1 presence flag
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(roleCode)
        dest.writeString(roleName)
        dest.writeString(companyName)
        // The date needs no presence flag, because writeSerializable records a null by itself.
        dest.writeSerializable(date)
        dest.writeString(statusCode)
        dest.writeString(statusName)
        dest.writeString(claim)
        dest.writeString(cause)
    }

    override fun describeContents(): Int {
        return 0
    }
}

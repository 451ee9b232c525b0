/*
 * Holds a location id, name and kdProv for Parcels; SearchCityData and SearchLocationData embed it
 * by calling its parcel methods directly, so its layout decides where their own fields begin.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class SimpleLocation(
    val id: Long? = null,
    val name: String = "",
    val kdProv: String = "",
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A leading 0/1 flag marks whether the nullable id follows
        if (id == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        dest.writeString(name)
        dest.writeString(kdProv)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SimpleLocation> {
        override fun createFromParcel(parcel: Parcel): SimpleLocation {
            // A 0 flag yields a null id and skips the long, so SimpleLocation() writes and reads
            // back as flag 0, "", "".
            return SimpleLocation(if (parcel.readInt() == 0) null else parcel.readLong(), parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SimpleLocation?> {
            return arrayOfNulls(size)
        }
    }
}

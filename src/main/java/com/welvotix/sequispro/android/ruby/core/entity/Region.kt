/*
 * Holds a region id and name, parcelled as two strings with the id first. The CREATOR must read
 * them in that same order, and its !! calls throw if either slot was written as null.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable

data class Region(
    val regionId: String,
    val regionName: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(regionId)
        parcel.writeString(regionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Region> {
        override fun createFromParcel(parcel: Parcel): Region {
            return Region(
                regionId = parcel.readString()!!,
                regionName = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Region?> {
            return arrayOfNulls(size)
        }
    }
}

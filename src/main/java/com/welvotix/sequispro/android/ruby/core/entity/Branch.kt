/*
 * Holds a branch code and name and parcels both as two strings, code first. The CREATOR reads them
 * back in that same order, so the write and read sequences must change together.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable

data class Branch(
    val branchCode: String,
    val branchName: String,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(branchCode)
        parcel.writeString(branchName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Branch> {
        override fun createFromParcel(parcel: Parcel): Branch {
            // Each !! throws if the parcel holds a null string in that slot.
            return Branch(
                branchCode = parcel.readString()!!,
                branchName = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<Branch?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Pairs a region with a branch and parcels them by calling each part's own writer back to back,
 * with no length or separator in between.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable

data class RegionBranch(
    val region: Region,
    val branch: Branch,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        region.writeToParcel(parcel, flags)
        branch.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionBranch> {
        /**
         * Region must be read before Branch because that is the write order. Each reader consumes
         * exactly its two strings and leaves the parcel positioned for the next one.
         */
        override fun createFromParcel(parcel: Parcel): RegionBranch {
            return RegionBranch(
                region = Region.createFromParcel(parcel),
                branch = Branch.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<RegionBranch?> {
            return arrayOfNulls(size)
        }
    }
}

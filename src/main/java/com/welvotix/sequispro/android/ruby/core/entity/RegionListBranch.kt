/*
 * Holds a region together with its branches. It parcels them as the region's two strings, an int
 * count, then each branch's two strings. The CREATOR walks the same layout and uses the count to
 * decide how many branch reads to run.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class RegionListBranch(
    val region: Region,
    val listBranch: List<Branch>,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        region.writeToParcel(parcel, flags)
        // Size first, then each branch without a null marker
        parcel.writeInt(listBranch.size)
        for (branch in listBranch) {
            branch.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RegionListBranch> {
        override fun createFromParcel(parcel: Parcel): RegionListBranch {
            val region = Region.createFromParcel(parcel)
            val size = parcel.readInt()
            // An empty list is written with a count of 0, so this loop does not run and an empty
            // list comes back.
            val list = ArrayList<Branch>(size)
            for (i in 0 until size) {
                list.add(Branch.createFromParcel(parcel))
            }
            return RegionListBranch(
                region = region,
                listBranch = list,
            )
        }

        override fun newArray(size: Int): Array<RegionListBranch?> {
            return arrayOfNulls(size)
        }

        /**
         * This extension is declared inside the companion, so it needs CREATOR's members in scope
         * where it is called. It keeps the region and swaps in the given list.
         */
        fun RegionListBranch.copyWithListBranch(
            listBranch: List<Branch>,
        ) = RegionListBranch(region, listBranch)
    }
}

/*
 * Holds the region and branch names the dialog lists and implements Parcelable by hand.
 * writeToParcel writes regions then branches, and CREATOR reads them back in the same order, so
 * the two must change together.
 */
package com.welvotix.sequispro.android.customgraph.compose

import android.os.Parcel
import android.os.Parcelable

/**
 * Data type for SeeRegionBranchDialog
 */
data class SeeRegionBranchDialogData(
    val regions: List<String>,
    val branches: List<String>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SeeRegionBranchDialogData> {
            override fun createFromParcel(parcel: Parcel): SeeRegionBranchDialogData =
                SeeRegionBranchDialogData(
                    regions = parcel.createStringArrayList()!!,
                    branches = parcel.createStringArrayList()!!
                )

            override fun newArray(size: Int): Array<SeeRegionBranchDialogData?> =
                Array(size) { null }
        }
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(regions)
        dest.writeStringList(branches)
    }
}

/*
 * Holds a nullable branch code and name that can pass through an Android Parcel, writing and
 * reading both strings in one fixed order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class MonitoringBranch(

    val branchCode: String? = null,
    val branchName: String? = null


) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(branchCode)
        dest.writeString(branchName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MonitoringBranch> {
            override fun createFromParcel(parcel: Parcel): MonitoringBranch {
                // Reads in the order writeToParcel wrote, code first and then name, so swapping
                // either side would mix up the two fields.
                return MonitoringBranch(parcel.readString(), parcel.readString())
            }

            override fun newArray(size: Int): Array<MonitoringBranch?> {
                return arrayOfNulls(size)
            }
        }
    }
}

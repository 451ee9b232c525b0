/*
 * Carries the lead list activity state through a Parcel by writing the enum constant's name as one
 * string and restoring it with valueOf.
 */
package com.welvotix.sequispro.android.lead.leadlist

import android.os.Parcel
import android.os.Parcelable

data class LeadListActivityBundleData(val leadListActivityState: LeadListActivityState) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(leadListActivityState.name)
    }


    override fun toString(): String {
        return "LeadListActivityBundleData(leadListActivityState=$leadListActivityState)"
    }

    companion object CREATOR : Parcelable.Creator<LeadListActivityBundleData> {
        /**
         * This must mirror writeToParcel's single string; a null string fails the !! check, and a
         * name not among the constants makes valueOf throw.
         */
        override fun createFromParcel(parcel: Parcel): LeadListActivityBundleData =
            LeadListActivityBundleData(LeadListActivityState.valueOf(parcel.readString()!!))

        override fun newArray(size: Int): Array<LeadListActivityBundleData?> = arrayOfNulls(size)
    }
}

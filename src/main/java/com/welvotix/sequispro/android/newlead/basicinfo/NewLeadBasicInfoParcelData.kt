/*
 * Carries one lead id across a Parcel by writing it and reading it back as a single long.
 */
package com.welvotix.sequispro.android.newlead.basicinfo

import android.os.Parcel
import android.os.Parcelable

data class NewLeadBasicInfoParcelData(val id : Long) : Parcelable {
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeLong(id)
    }

    override fun describeContents() : Int {
        // A value of 0 declares that the parcel holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NewLeadBasicInfoParcelData> {
        override fun createFromParcel(parcel : Parcel) : NewLeadBasicInfoParcelData {
            // Reads the long that writeToParcel wrote. Any field added later must be written and
            // read in the same order.
            return NewLeadBasicInfoParcelData(parcel.readLong())
        }

        override fun newArray(size : Int) : Array<NewLeadBasicInfoParcelData?> {
            // Array slots stay null until the framework fills them.
            return arrayOfNulls(size)
        }
    }
}

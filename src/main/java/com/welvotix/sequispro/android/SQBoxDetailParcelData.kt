/*
 * Carries a box id to the detail screen as a Parcelable. The id is written as one string and read
 * back as one string.
 */
package com.welvotix.sequispro.android

import android.os.Parcel
import android.os.Parcelable

data class SQBoxDetailParcelData(val id: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SQBoxDetailParcelData> {
            // The !! throws if the parcel holds a null string where the id should be.
            override fun createFromParcel(parcel: Parcel) = SQBoxDetailParcelData(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SQBoxDetailParcelData?>(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
    }
}

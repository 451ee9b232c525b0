/*
 * Carries a saved lead's id, name and phone number through a Parcel. The fields are written as a
 * long and two strings and must be read back in that same order.
 */
package com.welvotix.sequispro.android.lead.createedit

import android.os.Parcel
import android.os.Parcelable

data class CreateEditLeadResultData(
    val id: Long,
    val name: String,
    val phoneNumber: String
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(phoneNumber)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CreateEditLeadResultData> {
        override fun createFromParcel(parcel: Parcel) = CreateEditLeadResultData(
            id = parcel.readLong(),
            name = parcel.readString()!!,
            phoneNumber = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CreateEditLeadResultData?> = arrayOfNulls(size)
    }
}

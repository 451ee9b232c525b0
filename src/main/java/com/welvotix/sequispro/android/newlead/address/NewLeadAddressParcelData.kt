/*
 * Passes a lead id and address type between Android components as a Parcelable, writing the long
 * and then the string.
 */
package com.welvotix.sequispro.android.newlead.address

import android.os.Parcel
import android.os.Parcelable

data class NewLeadAddressParcelData(
    val id: Long,
    val addressType: String,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(addressType)
    }

    companion object CREATOR : Parcelable.Creator<NewLeadAddressParcelData> {
        override fun createFromParcel(parcel: Parcel): NewLeadAddressParcelData {
            // Reads happen in the same order as the writes in writeToParcel. The !! throws on a
            // null string, but addressType is non-null, so writeToParcel never writes one.
            return NewLeadAddressParcelData(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<NewLeadAddressParcelData?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Carries the invoice id into PolisDetailActivity as a parcelable extra, stored in the parcel as a
 * single string.
 */
package com.welvotix.sequispro.android

import android.os.Parcel
import android.os.Parcelable

data class PolisDetailParcelData(val invoiceId:String): Parcelable{
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PolisDetailParcelData> {
            // The !! throws if the string read is null. writeToParcel always writes the non-null
            // invoiceId, so parcels written by this class read back without error.
            override fun createFromParcel(parcel: Parcel) = PolisDetailParcelData(parcel.readString()!!)
            override fun newArray(size: Int)= arrayOfNulls<PolisDetailParcelData>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(invoiceId)
    }

}

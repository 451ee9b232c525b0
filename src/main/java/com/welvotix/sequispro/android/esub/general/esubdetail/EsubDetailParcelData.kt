/*
 * Carries the nullable apply number between Android components as a Parcelable.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import android.os.Parcel
import android.os.Parcelable

data class EsubDetailParcelData(val applyNumber: String?) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(applyNumber)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EsubDetailParcelData> {
        /**
         * Reads the single string back in the order writeToParcel wrote it, and a null apply
         * number survives the round trip.
         */
        override fun createFromParcel(parcel: Parcel) = EsubDetailParcelData(parcel.readString())

        override fun newArray(size: Int): Array<EsubDetailParcelData?> = arrayOfNulls(size)
    }
}

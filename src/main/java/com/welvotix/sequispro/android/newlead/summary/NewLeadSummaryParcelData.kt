/*
 * Carries one lead id as a Long through an Android Parcel, and CREATOR rebuilds the object from
 * that value.
 */
package com.welvotix.sequispro.android.newlead.summary

import android.os.Parcel
import android.os.Parcelable

internal data class NewLeadSummaryParcelData(
  val id: Long
) : Parcelable {
  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NewLeadSummaryParcelData> =
      object : Parcelable.Creator<NewLeadSummaryParcelData> {
        // Reads the single Long that writeToParcel writes, so any added field must be read and
        // written in the same order.
        override fun createFromParcel(parcel: Parcel) = NewLeadSummaryParcelData(
          id = parcel.readLong()
        )

        override fun newArray(size: Int): Array<NewLeadSummaryParcelData?> = arrayOfNulls(size)
      }
  }

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
  }
}

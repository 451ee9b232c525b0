/*
 * Carries a single recruitment id as a Parcelable. The creator reads back exactly the one int that
 * writeToParcel writes, so both sides must change together when fields are added.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import android.os.Parcel
import android.os.Parcelable

internal data class ErecruitmentDetailParcelData(val recruitmentId: Int) : Parcelable {
  override fun writeToParcel(
    parcel: Parcel,
    flags: Int,
  ) = with(parcel) {
    writeInt(recruitmentId)
  }

  override fun describeContents(): Int = 0
  companion object CREATOR : Parcelable.Creator<ErecruitmentDetailParcelData> {
    override fun createFromParcel(parcel: Parcel) = with(parcel) {
      ErecruitmentDetailParcelData(recruitmentId = readInt())
    }

    override fun newArray(size: Int): Array<ErecruitmentDetailParcelData?> =
      arrayOfNulls(size)
  }
}

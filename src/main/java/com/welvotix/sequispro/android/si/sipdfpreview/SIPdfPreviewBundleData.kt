/*
 * Carries a PDF address, an SI number, an optional product type and a plan code between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order: pdfUrl, siNumber, a presence flag followed by productType, then planCode.
 */
package com.welvotix.sequispro.android.si.sipdfpreview

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.ProductType

data class SIPdfPreviewBundleData(
  val pdfUrl: String?,
  val siNumber: String?,
  val productType: ProductType?,
  val planCode: String?,
) : Parcelable {
  class Creator : Parcelable.Creator<SIPdfPreviewBundleData> {
    override fun createFromParcel(parcel: Parcel): SIPdfPreviewBundleData {
      return SIPdfPreviewBundleData(
        pdfUrl = parcel.readString(),
        siNumber = parcel.readString(),
        productType = parcel.run {
          // A flag of 0 means productType was written as null, so nothing more is read for it. A
          // flag of 1 means ProductType's own creator reads its fields next, before planCode.
          if (readInt() == 0) null else ProductType.CREATOR.createFromParcel(this)
        },
        planCode = parcel.readString(),
      )
    }

    override fun newArray(size: Int): Array<SIPdfPreviewBundleData?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<SIPdfPreviewBundleData> = Creator()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(pdfUrl)
    parcel.writeString(siNumber)
    parcel.run {
      if (productType == null) {
        writeInt(0)
      } else {
        writeInt(1)
        productType.writeToParcel(this, flags)
      }
    }
    parcel.writeString(planCode)
  }
}

/*
 * Makes an EsubSOFI entity Parcelable so it can be passed to the review index screen. Writing and
 * reading both go straight to EsubSOFI's own parcel code and add nothing of their own. A new field
 * must be written in writeToParcel and read in createFromParcel in the same order.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.EsubSOFI

data class EsubSOFIReviewIndexParcelData(
    val esubSOFI : EsubSOFI
) : Parcelable {

    class Creator : Parcelable.Creator<EsubSOFIReviewIndexParcelData> {

        override fun newArray(size: Int): Array<EsubSOFIReviewIndexParcelData?> {
            return arrayOfNulls(size)
        }

        /**
         * Reads exactly what writeToParcel wrote, through EsubSOFI.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): EsubSOFIReviewIndexParcelData {
            return EsubSOFIReviewIndexParcelData(
                EsubSOFI.CREATOR.createFromParcel(parcel)
            )
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        esubSOFI.writeToParcel(dest, flags)
    }

    override fun toString() =
        "EsubSOFIReviewIndexParcelData(esubSOFI=$esubSOFI)"
}

/*
 * Bundles an EsubSOFI record with its insured form type so both can travel together through an
 * Android Parcel, written and read back in one fixed order.
 */
package com.welvotix.sequispro.android.esub.sofi

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.EsubSOFI

data class EsubSOFIParcelData(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<EsubSOFIParcelData> {

        override fun createFromParcel(parcel: Parcel): EsubSOFIParcelData {
            // Reads in the same order writeToParcel wrote: EsubSOFI fields first, then the form
            // type name; a missing or unknown name throws.
            return EsubSOFIParcelData(
                EsubSOFI.CREATOR.createFromParcel(parcel),
                EsubSOFIInsuredFormType.valueOf(parcel.readString()!!),
            )
        }

        override fun newArray(size: Int): Array<EsubSOFIParcelData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        esubSOFI.writeToParcel(dest, flags)
        // Stored by constant name, which createFromParcel turns back with valueOf.
        dest.writeString(esubSOFIInsuredFormType.name)
    }
}

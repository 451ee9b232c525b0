/*
 * Carries the EsubSOFI, the insured form type, the medical form type and the page-switch flag
 * across an Android Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order: the EsubSOFI first through its own writer and CREATOR, then both enum names as strings,
 * then the flag as an int.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredMedicalFormType

internal data class EsubSOFIInsuredMedicalFormParcelData(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType,
        val esubSOFIInsuredMedicalFormType: EsubSOFIInsuredMedicalFormType,
        val canSwitchPage: Boolean
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        esubSOFI.writeToParcel(dest, flags)
        // Enums are stored by name, so renaming a constant makes valueOf throw
        // IllegalArgumentException on a parcel written earlier, and a null string fails at the !!
        // on read.
        dest.writeString(esubSOFIInsuredFormType.name)
        dest.writeString(esubSOFIInsuredMedicalFormType.name)
        // true is written as 1 and false as 0.
        dest.writeInt(when (canSwitchPage) {
            false -> 0
            else -> 1
        })
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EsubSOFIInsuredMedicalFormParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubSOFIInsuredMedicalFormParcelData =
                EsubSOFIInsuredMedicalFormParcelData(
                        esubSOFI = EsubSOFI.CREATOR.createFromParcel(parcel),
                        esubSOFIInsuredFormType = EsubSOFIInsuredFormType.valueOf(parcel.readString()!!),
                        esubSOFIInsuredMedicalFormType = EsubSOFIInsuredMedicalFormType.valueOf(parcel.readString()!!),
                        canSwitchPage = when (parcel.readInt()) {
                            // Any non-zero int reads back as true, not only 1.
                            0 -> false
                            else -> true
                        }
                )

        override fun newArray(size: Int): Array<EsubSOFIInsuredMedicalFormParcelData?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubSOFIInsuredMedicalFormParcelData> =
                EsubSOFIInsuredMedicalFormParcelData.Creator()
    }
}

/*
 * Packs the EsubSOFI and the insured form type into a Parcel, writing the EsubSOFI first and the
 * enum's name second. createFromParcel reads them back in that same order, so the two methods must
 * change together.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

internal data class EsubSOFIInsuredMedicalFragmentParcelData(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        esubSOFI.writeToParcel(dest, flags)
        // Storing the name ties the parcel to the enum's constant names: valueOf throws if a read
        // name no longer exists, and the !! throws if the string is null.
        dest.writeString(esubSOFIInsuredFormType.name)
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<EsubSOFIInsuredMedicalFragmentParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubSOFIInsuredMedicalFragmentParcelData =
                EsubSOFIInsuredMedicalFragmentParcelData(
                        esubSOFI = EsubSOFI.CREATOR.createFromParcel(parcel),
                        esubSOFIInsuredFormType = EsubSOFIInsuredFormType.valueOf(parcel.readString()!!)
                )

        override fun newArray(size: Int): Array<EsubSOFIInsuredMedicalFragmentParcelData?> =
                arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubSOFIInsuredMedicalFragmentParcelData> =
                EsubSOFIInsuredMedicalFragmentParcelData.Creator()
    }
}

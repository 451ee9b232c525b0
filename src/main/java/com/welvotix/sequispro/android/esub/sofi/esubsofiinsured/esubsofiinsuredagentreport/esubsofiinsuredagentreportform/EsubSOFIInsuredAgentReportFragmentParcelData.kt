/*
 * Carries an EsubSOFI and its insured form type across Android parcels, with value equality over
 * both fields. writeToParcel and Creator.createFromParcel must keep the same field order: the esub
 * first, then the form type's enum name.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

class EsubSOFIInsuredAgentReportFragmentParcelData(
    val esubSOFI: EsubSOFI,
    val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        esubSOFI.writeToParcel(dest, flags)
        // Writing the name rather than the ordinal keeps parcels readable if enum constants are
        // reordered, but renaming a constant breaks reading.
        dest.writeString(esubSOFIInsuredFormType.name)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String {
        return StringBuilder()
            .append("EsubSOFIInsuredAgentReportFragmentParcelData(esubSOFI=")
            .append(esubSOFI)
            .append(", esubSOFIInsuredFormType=")
            .append(esubSOFIInsuredFormType)
            .append(")")
            .toString()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EsubSOFIInsuredAgentReportFragmentParcelData) return false
        if (esubSOFI != other.esubSOFI) return false
        if (esubSOFIInsuredFormType != other.esubSOFIInsuredFormType) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both field hashes with the multiplier 31, matching the two fields compared in
        // equals.
        var result = esubSOFI.hashCode()
        result = 31 * result + esubSOFIInsuredFormType.hashCode()
        return result
    }

    class Creator : Parcelable.Creator<EsubSOFIInsuredAgentReportFragmentParcelData> {
        override fun createFromParcel(source: Parcel): EsubSOFIInsuredAgentReportFragmentParcelData {
            // A null esub or a null name makes !! throw NullPointerException, and a name unknown
            // to the enum makes valueOf throw IllegalArgumentException.
            val esubSOFI = EsubSOFI.CREATOR.createFromParcel(source)!!
            val esubSOFIFormType = EsubSOFIInsuredFormType.valueOf(source.readString()!!)
            return EsubSOFIInsuredAgentReportFragmentParcelData(
                esubSOFI,
                esubSOFIFormType
            )
        }

        override fun newArray(size: Int): Array<EsubSOFIInsuredAgentReportFragmentParcelData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubSOFIInsuredAgentReportFragmentParcelData> = Creator()
    }
}

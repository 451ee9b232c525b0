/*
 * Passes an optional esub, an optional form type and the page-switching flag through a Parcel.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType

data class EsubAgentReportFormParcelData(
    val esub: Esub?,
    val esubAgentReportFormType: EsubAgentReportFormType?,
    val canSwitchPage: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each nullable field is preceded by a 1 or 0 presence flag. The esub's own writeToParcel
        // then writes its body inline, and Esub.CREATOR has to consume exactly that body for the
        // reads that follow to line up.
        esub?.run {
            dest.writeInt(1)
            writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        esubAgentReportFormType?.run {
            dest.writeInt(1)
            // The enum is stored by constant name. On read, valueOf throws
            // IllegalArgumentException if that name no longer exists, so renaming a constant
            // breaks restoring parcels written earlier.
            dest.writeString(this.name)
        } ?: dest.writeInt(0)

        dest.writeInt(if (canSwitchPage) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EsubAgentReportFormParcelData> =
            object : Parcelable.Creator<EsubAgentReportFormParcelData> {
                override fun createFromParcel(parcel: Parcel): EsubAgentReportFormParcelData {
                    return EsubAgentReportFormParcelData(
                        if (parcel.readInt() == 0) null
                        else Esub.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else EsubAgentReportFormType.valueOf(parcel.readString()!!),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<EsubAgentReportFormParcelData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}

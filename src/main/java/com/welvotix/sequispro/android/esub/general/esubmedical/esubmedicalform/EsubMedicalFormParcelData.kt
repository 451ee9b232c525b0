/*
 * Carries the optional Esub and form type and the page-switch flag through a Parcel. writeToParcel
 * and createFromParcel must read and write the fields in the same order, and each nullable field
 * is preceded by an int flag.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubMedicalFormType

data class EsubMedicalFormParcelData(val esub: Esub?, val esubMedicalFormType: EsubMedicalFormType?, val canSwitchPage: Boolean) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A 0 flag marks null, so the reader skips the Esub body.
        if (esub == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Esub writes its fields into the same parcel, right after the flag.
            esub.writeToParcel(dest, flags)
        }
        if (esubMedicalFormType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, so renaming a constant breaks parcels that were written
            // before.
            dest.writeString(esubMedicalFormType.name)
        }
        dest.writeInt(if (canSwitchPage) 1 else 0)
    }

    class Creator : Parcelable.Creator<EsubMedicalFormParcelData> {

        override fun createFromParcel(source: Parcel): EsubMedicalFormParcelData {
            val esub = if (source.readInt() == 0) {
                null
            } else {
                // Reads the Esub only when the flag is nonzero, which keeps the reader on the
                // writer's order.
                Esub.CREATOR.createFromParcel(source)
            }
            val esubMedicalFormType = if (source.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the stored name is not an
                // EsubMedicalFormType constant.
                EsubMedicalFormType.valueOf(source.readString()!!)
            }
            // Any nonzero int means true, to match the 1 written above.
            val canSwitchPage = source.readInt() != 0
            return EsubMedicalFormParcelData(esub, esubMedicalFormType, canSwitchPage)
        }

        override fun newArray(size: Int): Array<EsubMedicalFormParcelData?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a plain static field, which Android looks up when it rebuilds a
         * Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EsubMedicalFormParcelData> = Creator()
    }
}

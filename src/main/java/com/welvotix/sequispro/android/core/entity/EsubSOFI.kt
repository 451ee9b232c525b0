/*
 * Holds up to four optional Esub values and copies them through a Parcel. Each value is written as
 * an int presence flag, then, when the flag is 1, that Esub's own parcel data. CREATOR reads the
 * values back in the same order, so writeToParcel and createFromParcel must keep matching field
 * order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class EsubSOFI(
    val esub: Esub? = null,
    val sofiMother: Esub? = null,
    val sofiFather: Esub? = null,
    val sofiChildren: Esub? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EsubSOFI> {
            override fun createFromParcel(parcel: Parcel): EsubSOFI {
                // Kotlin evaluates arguments left to right, so the reads run esub, sofiMother,
                // sofiFather, sofiChildren, matching the write order; changing one side only would
                // misread every later field.
                return EsubSOFI(
                    if (parcel.readInt() == 0) null else Esub.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Esub.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Esub.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Esub.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<EsubSOFI?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag means null and nothing else is written for that slot; with only sofiFather set,
        // the parcel holds 0, 0, 1, its data, 0.
        if (esub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            esub.writeToParcel(parcel, flags)
        }

        if (sofiMother == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sofiMother.writeToParcel(parcel, flags)
        }

        if (sofiFather == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sofiFather.writeToParcel(parcel, flags)
        }

        if (sofiChildren == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sofiChildren.writeToParcel(parcel, flags)
        }
    }
}

/*
 * Holds one signature card's data (signer type, image file path, signer name, error flag) as a
 * Parcelable. The nullable type is written as a presence int, followed by the enum name when the
 * type is present. The two strings are written directly, and the flag is stored as 1 or 0. The
 * Parcel constructor reads the values back in that same order.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import android.os.Parcel
import android.os.Parcelable

data class EsubReviewSignatureViewParam(
    val esubReviewSignatureType: EsubReviewSignatureType?,
    val filePath: String?,
    val name: String?,
    val isError: Boolean,
) : Parcelable {
    /**
     * valueOf throws if the parceled name matches no EsubReviewSignatureType constant. Any nonzero
     * final int restores isError as true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().let { if (it == 0) null else EsubReviewSignatureType.valueOf(parcel.readString()!!) },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(esubReviewSignatureType.let { if (it == null) 0 else 1 })
        if (esubReviewSignatureType != null) {
            dest.writeString(esubReviewSignatureType.name)
        }
        dest.writeString(filePath)
        dest.writeString(name)
        dest.writeInt(if (isError) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EsubReviewSignatureViewParam> {
        override fun createFromParcel(parcel: Parcel): EsubReviewSignatureViewParam {
            return EsubReviewSignatureViewParam(parcel)
        }

        override fun newArray(size: Int): Array<EsubReviewSignatureViewParam?> {
            return arrayOfNulls(size)
        }
    }
}

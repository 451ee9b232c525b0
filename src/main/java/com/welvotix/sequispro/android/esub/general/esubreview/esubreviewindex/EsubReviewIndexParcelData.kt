/*
 * Wraps an optional Esub so it can travel through an Android Parcel. Null is written as a single 0
 * int. Otherwise a 1 is written, followed by the Esub's own parcel form. The Parcel constructor
 * reads the flag first and then the Esub, mirroring writeToParcel.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.Esub

data class EsubReviewIndexParcelData(
    val esub: Esub?,
) : Parcelable {
    /**
     * Reads must follow exactly the order writeToParcel writes. A mismatch would shift every later
     * read in the parcel.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Esub.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the optional Esub
        if (esub == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            esub.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares no special contents such as file descriptors in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<EsubReviewIndexParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubReviewIndexParcelData {
            return EsubReviewIndexParcelData(parcel)
        }

        override fun newArray(size: Int): Array<EsubReviewIndexParcelData?> {
            return arrayOfNulls(size)
        }
    }
}

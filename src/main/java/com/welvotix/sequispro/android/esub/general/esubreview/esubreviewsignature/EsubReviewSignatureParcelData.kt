/*
 * Bundles a signature view param and tracker data so they can pass between screens through a
 * Parcel. writeToParcel and createFromParcel must handle the fields in the same order: a presence
 * int, then the view param's own fields when present, then the two tracker strings.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.esub.general.esubreview.esubreviewindex.EsubReviewSignatureViewParam

data class EsubReviewSignatureParcelData(val esubReviewSignatureViewParam: EsubReviewSignatureViewParam?, val trackerData: TrackerData): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 for a missing param, or 1 followed by its fields. For example, a null param
        // with tracker values A and B yields 0, A, B.
        when (esubReviewSignatureViewParam) {
            null -> {
                parcel.writeInt(0)
            }
            else -> {
                parcel.apply {
                    writeInt(1)
                    esubReviewSignatureViewParam?.writeToParcel(this, flags)
                }
            }
        }
        trackerData.writeToParcel(parcel, flags)
    }

    data class TrackerData(val spajFormType: String, val planCode: String): Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                writeString(spajFormType)
                writeString(planCode)
            }
        }

        companion object CREATOR : Parcelable.Creator<TrackerData> {
            override fun createFromParcel(parcel: Parcel): TrackerData {
                // Reads both strings in the order they were written. The !! throws if a null
                // string is read, which writeToParcel does not produce because both fields are
                // non-null.
                return TrackerData(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TrackerData?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<EsubReviewSignatureParcelData> {
        override fun createFromParcel(parcel: Parcel): EsubReviewSignatureParcelData {
            // The flag decides whether the param's CREATOR reads its fields, and the tracker data
            // always follows.
            return EsubReviewSignatureParcelData(
                if (parcel.readInt() == 0) null else EsubReviewSignatureViewParam.CREATOR.createFromParcel(parcel),
                TrackerData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<EsubReviewSignatureParcelData?> {
            return arrayOfNulls(size)
        }
    }
}

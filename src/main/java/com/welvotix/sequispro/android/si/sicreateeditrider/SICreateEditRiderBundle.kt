/*
 * Carries the inputs for creating or editing a rider between Android components by writing itself
 * to a Parcel and reading itself back through CREATOR. Every nullable field except siNumber is
 * written as an int flag, 0 for null and 1 for present, followed by its payload. createFromParcel
 * reads the same sequence back, so both methods must keep the identical field order or every later
 * field is misread.
 */
package com.welvotix.sequispro.android.si.sicreateeditrider

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.entity.SIFormData
import com.welvotix.sequispro.android.esub.general.TrackingParcelData

data class SICreateEditRiderBundle(
    val riderInfo: RiderInfo?,
    val siRider: SIFormData.SIRider? = null,
    val createToServer: Boolean? = null,
    val siNumber: String? = null,
    val productType: ProductType? = null,
    val trackingParcelData: TrackingParcelData?
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SICreateEditRiderBundle> = Creator()
    }

    class Creator : Parcelable.Creator<SICreateEditRiderBundle> {

        override fun newArray(size: Int): Array<SICreateEditRiderBundle?> {
            return arrayOfNulls(size)
        }

        override fun createFromParcel(parcel: Parcel): SICreateEditRiderBundle {
            return let {
                val riderInfo: RiderInfo? = if (parcel.readInt() == 0) null else RiderInfo.CREATOR.createFromParcel(parcel)
                val siRider: SIFormData.SIRider? = if (parcel.readInt() == 0) null else kotlinx.parcelize.parcelableCreator<SIFormData.SIRider>().createFromParcel(parcel)
                // createToServer uses two ints, the presence flag and then 1 or 0. For example,
                // false is written as 1, 0 and read back as false because 0 != 0.
                val createToServer: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                // siNumber has no flag because Parcel's writeString and readString carry null on
                // their own.
                val siNumber: String? = parcel.readString()
                val productType: ProductType? = if (parcel.readInt() == 0) null else ProductType.CREATOR.createFromParcel(parcel)
                val trackingParcelData: TrackingParcelData? = if (parcel.readInt() == 0) null else TrackingParcelData.CREATOR.createFromParcel(parcel)

                SICreateEditRiderBundle(riderInfo, siRider, createToServer, siNumber, productType, trackingParcelData)
            }
        }
    }

    override fun describeContents(): Int {
        // Zero means the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (riderInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            riderInfo.writeToParcel(dest, flags)
        }
        if (siRider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            siRider.writeToParcel(dest, flags)
        }
        if (createToServer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (createToServer) 1 else 0)
        }
        dest.writeString(siNumber)
        if (productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productType.writeToParcel(dest, flags)
        }
        if (trackingParcelData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trackingParcelData.writeToParcel(dest, flags)
        }
    }
}

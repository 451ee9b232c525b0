/*
 * Carries the SI number and product type as Parcelable arguments, both nullable. writeToParcel
 * writes the string, then a 0/1 presence flag, then the product type only when the flag is 1.
 * Creator reads the same fields in the same order, so the two must stay aligned.
 */
package com.welvotix.sequispro.android.si.siavailablerider

import android.os.Parcel
import android.os.Parcelable
import com.welvotix.sequispro.android.core.entity.ProductType

/**
 * Arguments
 */
data class SIAvailableRiderBundle(
    val siNumber: String?,
    val productType: ProductType?,
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siNumber)
        // The flag lets a null product type be written without calling into ProductType.
        if (productType == null) dest.writeInt(0) else {
            dest.writeInt(1)
            productType.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SIAvailableRiderBundle> {
        override fun createFromParcel(parcel: Parcel): SIAvailableRiderBundle {
            return SIAvailableRiderBundle(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ProductType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<SIAvailableRiderBundle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SIAvailableRiderBundle> = Creator()
    }
}

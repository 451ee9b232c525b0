/*
 * Carries the product type, plan response and SI number between Android components as a
 * Parcelable, and any of the three may be null. writeToParcel and CREATOR.createFromParcel must
 * agree on a fixed order: the number, then a presence flag and the plan, then a presence flag and
 * the product type. Equality comes from the data class, while hashCode and toString are written by
 * hand over the same three fields.
 */
package com.welvotix.sequispro.android.si.siriderlist

import android.os.Parcel
import android.os.Parcelable

import com.welvotix.sequispro.android.core.entity.ProductType
import com.welvotix.sequispro.android.core.server.contract.SIPlanResponse

data class SIRiderListBundle(
    val productType: ProductType?,
    val siPlanResponse: SIPlanResponse?,
    val siNumber: String?
) : Parcelable {

    /**
     * A flag of 0 means null and is followed by nothing, while 1 is followed by the nested
     * object's own parcel data, so adding a field means changing this method and createFromParcel
     * in step.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(siNumber)
        if (siPlanResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            siPlanResponse.writeToParcel(dest, flags)
        }
        if (productType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            productType.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Combines the same fields that equals uses, so equal bundles hash alike; with all three
     * fields null the result is 0.
     */
    override fun hashCode(): Int {
        var result = siNumber?.hashCode() ?: 0
        result = result * 31 + (siPlanResponse?.hashCode() ?: 0)
        result = result * 31 + (productType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SIRiderListBundle(siNumber=$siNumber, siPlanResponse=$siPlanResponse, productType=$productType)"
    }

    companion object CREATOR : Parcelable.Creator<SIRiderListBundle> {
        override fun createFromParcel(source: Parcel): SIRiderListBundle {
            val siNumber = source.readString()
            // Any flag other than 0 is read as present.
            val siPlanResponse = when (source.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    SIPlanResponse.CREATOR.createFromParcel(source)
                }
            }
            val productType = when (source.readInt()) {
                0 -> {
                    null
                }
                else -> {
                    ProductType.CREATOR.createFromParcel(source)
                }
            }
            // The constructor takes the fields in a different order than the parcel stores them.
            return SIRiderListBundle(productType, siPlanResponse, siNumber)
        }

        override fun newArray(size: Int): Array<SIRiderListBundle?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Lets this two-value enum travel in a Parcel. It is written as its constant name, and Creator
 * turns the name back into the constant.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

enum class ProductType : Parcelable {
    TRADITIONAL,
    UNIT_LINK;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductType> = Creator()
    }

    class Creator : Parcelable.Creator<ProductType> {
        override fun createFromParcel(parcel: Parcel): ProductType {
            // valueOf throws IllegalArgumentException if the stored name is not TRADITIONAL or
            // UNIT_LINK.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductType?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Two-state status enum that parcels itself as its constant name and is rebuilt by name through
 * valueOf.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

enum class EsubStatusType : Parcelable {
    DRAFT, SUBMITTED;

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EsubStatusType> {
            override fun createFromParcel(parcel: Parcel): EsubStatusType {
                // Throws if the string is null or is not a constant name, such as a name written
                // before a constant was renamed.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<EsubStatusType?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }
}

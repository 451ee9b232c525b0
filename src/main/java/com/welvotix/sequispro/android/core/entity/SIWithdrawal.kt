/*
 * Holds an optional policy year and withdrawal amount and flattens them into an Android Parcel.
 * The layout is the same as SIUnscheduledTopUp's: a presence int per field, with the value
 * following only when present. The constructor reads the fields back in write order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class SIWithdrawal(
    val policyYear: Int? = null,
    val amount: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) {
        if (policyYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(policyYear)
        }
        // Example: policyYear = null with amount = 1500.0 writes 0, 1, 1500.0, so the year costs a
        // single int.
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
    }

    companion object CREATOR : Parcelable.Creator<SIWithdrawal> {
        override fun createFromParcel(parcel: Parcel): SIWithdrawal {
            return SIWithdrawal(parcel)
        }

        override fun newArray(size: Int): Array<SIWithdrawal?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads the flag first each time; reading the value without it would misalign every later
     * field.
     */
    private constructor(parcel: Parcel) : this(
            policyYear = if (parcel.readInt() == 0) null else parcel.readInt(),
            amount = if (parcel.readInt() != 0) parcel.readDouble() else null
    )
}

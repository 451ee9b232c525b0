/*
 * Holds an optional policy year and amount for an unscheduled top-up and flattens them into an
 * Android Parcel. Each field is written as a 0/1 presence int, followed by its value only when
 * present. The private constructor reads them back in the same order.
 */
package com.welvotix.sequispro.android.core.entity

import android.os.Parcel
import android.os.Parcelable

data class SIUnscheduledTopUp(
    val policyYear: Int? = null,
    val amount: Double? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(
            dest: Parcel,
            flags: Int
    ) {
        // Example: policyYear = 3 with amount = null writes 1, 3, 0, which is three ints in total.
        if (policyYear == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(policyYear)
        }
        if (amount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(amount)
        }
    }

    companion object CREATOR : Parcelable.Creator<SIUnscheduledTopUp> {
        override fun createFromParcel(parcel: Parcel): SIUnscheduledTopUp {
            return SIUnscheduledTopUp(parcel)
        }

        override fun newArray(size: Int): Array<SIUnscheduledTopUp?> {
            return arrayOfNulls(size)
        }
    }

    private constructor(parcel: Parcel) : this(
            policyYear = if (parcel.readInt() == 0) null else parcel.readInt(),
            amount = if (parcel.readInt() != 0) parcel.readDouble() else null
    )
}

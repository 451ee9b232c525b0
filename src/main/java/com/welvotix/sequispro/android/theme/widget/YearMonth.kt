/*
 * Stores a year and a month and writes them to a Parcel as two ints.
 */
package com.welvotix.sequispro.android.theme.widget

import android.os.Parcel
import android.os.Parcelable

data class YearMonth(val year: Int, val month: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
    }

    class Creator : Parcelable.Creator<YearMonth> {
        override fun createFromParcel(parcel: Parcel): YearMonth {
            // Reads must follow the write order, year then month, or the two fields come back
            // swapped.
            return YearMonth(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<YearMonth?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YearMonth> = Creator()
    }
}

/*
 * Models a period as either one month of a year or a whole year. Each subtype is its own
 * Parcelable with its own CREATOR, but Period itself is not. A parcel therefore carries no tag
 * telling the two apart, so the reader must already know which subtype to rebuild.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable

sealed class Period {
    data class Monthly(
        val month: Int,
        val year: Int,
    ) : Period(), Parcelable {
        /**
         * Writes month then year as ints, and createFromParcel reads them in that order. Neither
         * side checks that the month falls in a calendar range.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(month)
            parcel.writeInt(year)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Monthly> {
            override fun createFromParcel(parcel: Parcel): Monthly {
                return Monthly(
                    month = parcel.readInt(),
                    year = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Monthly?> {
                return arrayOfNulls(size)
            }
        }
    }


    data class Yearly(
        val year: Int,
    ) : Period(), Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(year)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Yearly> {
            override fun createFromParcel(parcel: Parcel): Yearly {
                return Yearly(
                    year = parcel.readInt(),
                )
            }

            override fun newArray(size: Int): Array<Yearly?> {
                return arrayOfNulls(size)
            }
        }
    }
}

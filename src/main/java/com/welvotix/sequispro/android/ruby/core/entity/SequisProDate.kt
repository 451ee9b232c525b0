/*
 * Stores a calendar date as three ints and converts it to and from a Joda LocalDate. The Parcel
 * layout is day, month, then year, and the CREATOR reads the values back in that order.
 */
package com.welvotix.sequispro.android.ruby.core.entity

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDate

data class SequisProDate(
    val dayOfMonth: Int,
    val monthOfYear: Int,
    val year: Int,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dayOfMonth)
        parcel.writeInt(monthOfYear)
        parcel.writeInt(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Folds the three fields with a factor of 31, the same fields the data-class equals compares.
     * For 1, 2, 2020 it gives (1*31+2)*31+2020 = 3043.
     */
    override fun hashCode(): Int {
        var result = dayOfMonth
        result = 31 * result + monthOfYear
        result = 31 * result + year
        return result
    }

    /**
     * Starts from today's date, then replaces the year, then the month, then the day with the
     * stored values.
     */
    fun toLocalDate(): LocalDate = LocalDate.now()
        .withYear(year)
        .withMonthOfYear(monthOfYear)
        .withDayOfMonth(dayOfMonth)

    companion object CREATOR : Parcelable.Creator<SequisProDate> {
        override fun createFromParcel(parcel: Parcel): SequisProDate {
            return SequisProDate(
                dayOfMonth = parcel.readInt(),
                monthOfYear = parcel.readInt(),
                year = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SequisProDate?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Copies the Joda date's day, month and year fields one to one into a SequisProDate.
 */
fun LocalDate.toSequisProDate(): SequisProDate = SequisProDate(
    dayOfMonth = dayOfMonth,
    monthOfYear = monthOfYear,
    year = year,
)

/*
 * Parses, formats and compares Joda dates and times, and moves parsed values into the device's
 * default time zone. Free-form strings are tried as ISO first and then with a YYYY/MM/dd pattern.
 * Failures become an empty string, null or zero instead of exceptions. getAge combines
 * getYearsBetween with the private next-birthday helper.
 */
package com.welvotix.sequispro.android.core.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.Hours
import org.joda.time.LocalDate
import org.joda.time.Minutes
import org.joda.time.Seconds
import org.joda.time.Years
import org.joda.time.format.DateTimeFormat

object DateUtil {
    /**
     * Rounds the age up when the day count to the next birthday is at most 182; someone who turned
     * 30 ten months ago gets 31. Any exception gives 0.
     */
    fun getAge(birthDate: LocalDate): Int {
        val today = LocalDate.now()

        return try {
            var age = getYearsBetween(birthDate, today)
            val birthDateFixed = modifyBirthDate(birthDate, today)
            val months = Math.abs(Days.daysBetween(birthDateFixed, today).days)
            if (months <= 182) {
                age++
            }
            age
        } catch (e: Exception) {
            0
        }
    }

    fun getYearsBetween(birthDate: LocalDate, today: LocalDate): Int {
        return Years.yearsBetween(birthDate, today).years
    }

    /**
     * Steps forward whole years until the date is strictly after end, which gives the next
     * anniversary; a start already after end comes back unchanged.
     */
    private fun modifyBirthDate(start: LocalDate, end: LocalDate): LocalDate {
        var birthDate = start
        while (birthDate.isBefore(end) || birthDate.isEqual(end)) {
            birthDate = birthDate.plusYears(1)
        }
        return birthDate
    }

    fun getHoursBetween(start: DateTime, endDate: DateTime): Int {
        return Hours.hoursBetween(start, endDate).hours
    }

    fun formatDateTime(flags: Int, dateTime: String, outputPattern: String): String {
        var outputPattern = outputPattern
        // bit 4 of flags selects the default output pattern
        if (flags and 4 != 0) {
            outputPattern = "dd MMMM yyyy"
        }

        // Input that cannot be parsed returns "" before any formatting, and a pattern Joda rejects
        // also gives "" below.
        val datetime = try {
            try {
                DateTime.parse(dateTime)
            } catch (err: Exception) {
                DateTime.parse(dateTime, DateTimeFormat.forPattern("YYYY/MM/dd"))
            }
        } catch (err: Exception) {
            return ""
        }

        return try {
            datetime.withZone(DateTimeZone.getDefault())
                .withZone(DateTimeZone.getDefault()).toString(outputPattern)
        } catch (err: Exception) {
            ""
        }
    }

    fun formatDuration(start: DateTime, endDate: DateTime): String {
        // Each part is what remains after the larger units are removed, padded to two digits; 3725
        // seconds apart gives "01:02:05", and leftover milliseconds are dropped.
        val hours = getHoursBetween(start, endDate)
        var timeText = hours.toString().padStart(2, '0')
        val minutes = Minutes.minutesBetween(start, endDate.minusHours(hours)).getMinutes()
        timeText += ":${minutes.toString().padStart(2, '0')}"
        val seconds = Seconds.secondsBetween(start, endDate.minusHours(hours).minusMinutes(minutes))
            .getSeconds()
        timeText += ":${seconds.toString().padStart(2, '0')}"

        return timeText
    }

    fun getTimeHHmm(dateTime: String): String {
        return try {
            // Only ISO input is accepted here, with no YYYY/MM/dd fallback, and the time is shown
            // on the 24-hour clock.
            DateTime.parse(dateTime)
                .withZone(DateTimeZone.getDefault()).toString("HH:mm")
        } catch (err: Exception) {
            ""
        }
    }

    fun isDateInRange(
        date: LocalDate,
        today: LocalDate,
        minYearRel: Int,
        minMonthRel: Int,
        maxYearRel: Int,
        maxMonthRel: Int
    ): Boolean {
        // The min offsets give the latest allowed date and the max offsets the earliest, and both
        // ends are inclusive; with a minimum of 17 years and a maximum of 60, a date 20 years back
        // passes and one 61 years back fails.
        val maxDate = today.minusYears(minYearRel).minusMonths(minMonthRel)
        val minDate = today.minusYears(maxYearRel).minusMonths(maxMonthRel)
        return (date.isEqual(maxDate) || date.isBefore(maxDate)) && (date.isEqual(minDate) || date.isAfter(minDate))
    }

    fun isMonthOutOfRange(month: Int, year: Int, startDate: LocalDate, endDate: LocalDate): Boolean {
        val date =
            LocalDate.now().withDayOfMonth(1).withMonthOfYear(month).withYear(year)
        val start = startDate.withDayOfMonth(1)
        // The range runs from the first day of the start's month to the last day of the end's
        // month, so any month they touch counts as in range.
        val end = endDate.withDayOfMonth(1).plusMonths(1).minusDays(1)

        return date.isBefore(start) || date.isAfter(end)
    }

    fun parseDateTime(dateTimeString: String, format: String?): DateTime? {
        return try {
            // A null or empty format uses the ISO-then-YYYY/MM/dd parsing; otherwise only the
            // given pattern is tried, and any failure returns null.
            if (format.isNullOrEmpty()) {
                var datetime = try {
                    DateTime.parse(dateTimeString)
                } catch (err: Exception) {
                    DateTime.parse(dateTimeString, DateTimeFormat.forPattern("YYYY/MM/dd"))
                }
                datetime = datetime.withZone(DateTimeZone.getDefault())

                datetime.withZone(DateTimeZone.getDefault())
            } else {
                DateTime.parse(dateTimeString, DateTimeFormat.forPattern(format))
                    .withZone(DateTimeZone.getDefault())
            }
        } catch (err: Exception) {
            null
        }
    }
}

/*
 * Parses date-time text with Joda-Time, turning any parse failure into a fallback value instead of
 * an exception.
 */
package com.welvotix.sequispro.android.aep.util

import org.joda.time.DateTime

object DateParserLogic {
    fun parseMillis(datetime: String): Long {
        return try { DateTime.parse(datetime).millis }
        catch(e: Exception) { 0 }
    }

    /**
     * A null hour or minute becomes 0, and null or malformed text makes the call return null.
     */
    fun parseDateTime(text: String?, hourOfDay: Int?, minuteOfHour: Int?): DateTime? {
        return try { DateTime.parse(text).withHourOfDay(hourOfDay
            ?: 0).withMinuteOfHour(minuteOfHour
            ?: 0) }
        catch (e: Exception) { null }
    }
}

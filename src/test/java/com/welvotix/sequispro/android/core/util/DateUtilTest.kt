package com.welvotix.sequispro.android.core.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

class DateUtilTest {
    private val zone = DateTimeZone.getDefault()

    @Before
    fun utc() = DateTimeZone.setDefault(DateTimeZone.UTC)

    @After
    fun restore() = DateTimeZone.setDefault(zone)

    @Test
    fun formatDateTimeReadsIsoThenSlashDatesAndGivesEmptyOtherwise() {
        assertEquals("2024-03-05 10:30", DateUtil.formatDateTime(0, "2024-03-05T10:30:00Z", "yyyy-MM-dd HH:mm"))
        assertEquals("05/03/2024", DateUtil.formatDateTime(0, "2024/03/05", "dd/MM/yyyy"))
        assertEquals("", DateUtil.formatDateTime(0, "5 March 2024", "dd/MM/yyyy"))
        // flag 4 replaces the given pattern by "dd MMMM yyyy"
        assertTrue(DateUtil.formatDateTime(4, "2024-03-05T10:30:00Z", "HH:mm").matches(Regex("05 \\S+ 2024")))
    }

    @Test
    fun formatDurationPadsEachUnit() {
        val start = DateTime(2024, 3, 5, 8, 0, 0)
        assertEquals("01:05:07", DateUtil.formatDuration(start, start.plusHours(1).plusMinutes(5).plusSeconds(7)))
        assertEquals("26:00:09", DateUtil.formatDuration(start, start.plusHours(26).plusSeconds(9)))
    }

    @Test
    fun ageCountsUpWithinHalfAYearOfTheNextBirthday() {
        val today = LocalDate.now()
        assertEquals(23, DateUtil.getAge(today.minusYears(23).plusDays(60)))
        assertEquals(23, DateUtil.getAge(today.minusYears(23).minusDays(10)))
        assertEquals(24, DateUtil.getAge(today.minusYears(23).minusDays(200)))
    }

    @Test
    fun dateRangeIsInclusiveAtBothEnds() {
        val today = LocalDate(2024, 6, 15)
        assertTrue(DateUtil.isDateInRange(LocalDate(2006, 6, 15), today, 18, 0, 60, 0))
        assertTrue(DateUtil.isDateInRange(LocalDate(1964, 6, 15), today, 18, 0, 60, 0))
        assertFalse(DateUtil.isDateInRange(LocalDate(2006, 6, 16), today, 18, 0, 60, 0))
        assertFalse(DateUtil.isDateInRange(LocalDate(1964, 6, 14), today, 18, 0, 60, 0))
    }
}

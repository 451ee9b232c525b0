package com.welvotix.sequispro.android.customgraph

import androidx.compose.ui.graphics.Color
import org.joda.time.LocalDate

object CustomGraphUtil {

    // Cycles through a fixed palette of line colours.
    fun pickSeriesColor(index: Int): Color {
        val colors = listOf(
            Color(201, 29, 129, 255),
            Color(121, 165, 186, 255),
            Color(239, 131, 84, 255),
            Color(88, 188, 152, 255),
            Color(146, 126, 204, 255),
            Color(206, 123, 145, 255),
            Color(255, 180, 0, 255),
        )
        // The index wraps modulo 7, so index 8 picks palette[1]. A negative index gives a negative
        // remainder, and get then throws, so callers must pass index >= 0.
        return colors[index % colors.size]
    }

    // Turns a relative period code into a concrete year ("YYYY") or month ("YYYY-MM") label.
    fun formatPeriodLabel(periodType: String, periodValue: String): String {
        // Matches on the enum's code string, not its name. An unknown period type returns an empty
        // label.
        val type = CustomGraphPeriodType.entries.firstOrNull { it.code == periodType } ?: return ""
        // Offsets count back from today's date, so the same code gives a different label as the
        // date moves on.
        val date = LocalDate.now()
        return when (type) {
            CustomGraphPeriodType.MONTHLY -> {
                // An unknown month code is returned unchanged as the label.
                val month = CustomGraphPeriodMonth.entries.firstOrNull { it.code == periodValue }
                    ?: return periodValue
                // Month offsets: 0 is the current month, 1 and 2 go that many months back, and 3
                // goes one year back. From month 03, offset 2 gives 01 of the same year. From
                // month 01, offset 1 rolls back to 12 of the prior year.
                when (month) {
                    CustomGraphPeriodMonth.ThisMonth -> date
                    CustomGraphPeriodMonth.MonthAgo -> date.minusMonths(1)
                    CustomGraphPeriodMonth.TwoMonthGo -> date.minusMonths(2)
                    CustomGraphPeriodMonth.LastYear -> date.minusYears(1)
                }.toString("YYYY-MM")
            }
            CustomGraphPeriodType.YEARLY -> {
                // An unknown year code is returned unchanged as the label.
                val year = CustomGraphPeriodYear.entries.firstOrNull { it.code == periodValue }
                    ?: return periodValue
                // Year offsets: 0 is the current year, and 1 and 2 go that many years back.
                when (year) {
                    CustomGraphPeriodYear.ThisYear -> date
                    CustomGraphPeriodYear.LastYear -> date.minusYears(1)
                    CustomGraphPeriodYear.YearAgo -> date.minusYears(2)
                }.toString("YYYY")
            }
        }
    }
}

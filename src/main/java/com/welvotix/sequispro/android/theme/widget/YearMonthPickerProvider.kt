/*
 * Builds the starting picker state for a YearMonth. Kind 0 makes an option from the year and other
 * kinds make one from the month; both ComposePickerState fields start as that option.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.runtime.mutableStateOf

import com.welvotix.sequispro.android.ruby.core.field.FieldOption

import org.joda.time.LocalDate

class YearMonthPickerProvider(val yearMonth: YearMonth, val kind: Int) :
    (() -> Any?) {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val option = FieldOption(
                    "${yearMonth.year}",
                    "${yearMonth.year}",
                    null
                )
                mutableStateOf(ComposePickerState(option, option))
            }

            else -> {
                // The label is the month's short name from Joda's MMM pattern, for example month 3
                // gives Mar in an English locale. A month outside 1 to 12 makes Joda throw.
                val option = FieldOption(
                    "${yearMonth.month}",
                    "${LocalDate.now().withMonthOfYear(yearMonth.month).toString("MMM")}",
                    null
                )
                mutableStateOf(ComposePickerState(option, option))
            }
        }
    }
}

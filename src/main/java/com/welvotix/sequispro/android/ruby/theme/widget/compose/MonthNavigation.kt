/*
 * Builds a date from today, swaps in the month and year held in dateState, and shifts it by one
 * month. It converts the result with toSequisProDate, stores it back into dateState and reports it
 * to onMonthChanged. dateState must already hold a SequisProDate, or the cast fails.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q
import W.b0_2
import com.welvotix.sequispro.android.ruby.core.entity.SequisProDate
import com.welvotix.sequispro.android.ruby.core.entity.toSequisProDate
import org.joda.time.LocalDate

/** Moves the shown month one back (kind 0) or one forward (any other kind). */
class MonthNavigation(
    @JvmField val kind: Int,
    dateState: b0_2,
    onMonthChanged: e9.c_2,
) : e9.a_2 {

    @JvmField
    val onMonthChanged: e9.c_2 = onMonthChanged

    @JvmField
    val dateState: b0_2 = dateState

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val today = LocalDate.now()
                val state = dateState
                // Only the month and year come from the state; the day-of-month starts from today.
                // minusMonths rolls the year back, so a held January 2024 becomes December 2023.
                val previous = today.withMonthOfYear((state.value as SequisProDate).month)
                    .withYear((state.value as SequisProDate).year).minusMonths(1)
                val newDate = previous.toSequisProDate()
                state.value = newDate
                onMonthChanged.invoke(newDate)
                return q.a
            }
            else -> {
                val today = LocalDate.now()
                val state = dateState
                val next = today.withMonthOfYear((state.value as SequisProDate).month)
                    .withYear((state.value as SequisProDate).year).plusMonths(1)
                val newDate = next.toSequisProDate()
                state.value = newDate
                onMonthChanged.invoke(newDate)
                return q.a
            }
        }
    }
}

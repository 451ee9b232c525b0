/*
 * With kind 0 it lays out seven weekday header items, ordered Monday-first or Sunday-first by
 * mondayFirst. Each item gets the day list and the ISO day-of-week field. Any other kind passes
 * mondayFirst and the argument to EsubErrorUsecaseImpl.handleEsubError and returns its result.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q
import S8.o_2
import com.welvotix.sequispro.android.esub.general.esuberror.EsubError
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecaseImpl
import org.joda.time.chrono.ISOChronology

class WeekdayHeaderBlock(
    @JvmField val mondayFirst: Boolean,
    @JvmField val kind: Int,
) : e9.c_2 {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val scope = o as E.i_2
                val dayOfWeek = ISOChronology.getInstance().dayOfWeek()
                // ISO day numbers: 1 is Monday, 7 is Sunday
                val days = if (mondayFirst) {
                    // Only Sunday (7) moves: it comes last when mondayFirst is true and first when
                    // it is false. The size is 7 either way.
                    o_2.W(arrayOf(1, 2, 3, 4, 5, 6, 7))
                } else {
                    o_2.W(arrayOf(7, 1, 2, 3, 4, 5, 6))
                }
                val size = days.size
                val contentType =
                    `ComposeCalendarKt$ComposeCalendarPage$lambda$53$lambda$49$lambda$48$$inlined$itemsIndexed$default$3`(days)
                val itemContent =
                    `ComposeCalendarKt$ComposeCalendarPage$lambda$53$lambda$49$lambda$48$$inlined$itemsIndexed$default$4`(
                        days,
                        dayOfWeek
                    )
                scope.n(size, contentType, e0.a_2(1229287273, itemContent, true))
                return q.a
            }
            else -> return EsubErrorUsecaseImpl.handleEsubError(mondayFirst, o as EsubError)
        }
    }
}

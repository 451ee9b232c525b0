/*
 * Adds one grid item per year to the scope. Each item's content gets the whole year list,
 * selectedYear and onYearSelected, so every row is built against the same selection and callback.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import R8.q

class YearGridContent(
    @JvmField val years: List<Int>,
    @JvmField val selectedYear: Int,
    @JvmField val onYearSelected: e9.c_2,
) : e9.c_2 {

    override fun invoke(o: Any?): Any? {
        val scope = o as E.i_2
        val years = this.years
        // An empty years list adds no items.
        val size = years.size
        val contentType =
            `ComposeCalendarKt$ComposeYearPicker$lambda$37$lambda$36$$inlined$itemsIndexed$default$3`(years)
        val itemContent =
            `ComposeCalendarKt$ComposeYearPicker$lambda$37$lambda$36$$inlined$itemsIndexed$default$4`(
                years,
                selectedYear,
                onYearSelected
            )
        scope.n(size, contentType, e0.a_2(1229287273, itemContent, true))
        return q.a
    }
}

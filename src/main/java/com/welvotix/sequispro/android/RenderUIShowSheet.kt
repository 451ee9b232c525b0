/*
 * A suspending action that calls sheet.a.c(), the same call SheetContentExpand makes when expand
 * is true.
 */
package com.welvotix.sequispro.android

class RenderUIShowSheet(
    private val sheet: S.t_2
) {

    suspend operator fun invoke() {
        sheet.a.c()
    }
}

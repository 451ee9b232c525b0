/*
 * A suspending action that calls sheet.a.c() when expand is true and sheet.a.a() otherwise.
 */
package com.welvotix.sequispro.android

class SheetContentExpand(
    private val expand: Boolean,
    private val sheet: S.t_2
) {

    suspend operator fun invoke() {
        if (expand) {
            sheet.a.c()
        } else {
            sheet.a.a()
        }
    }
}

/*
 * Draws the reserved section for the captured items and showAll flag. a renders unless intValue
 * and 17 equals 16 and composer.M() is true, in which case it calls b0. For example, 1 renders and
 * 16 depends on M().
 */
package com.welvotix.sequispro.android

class FourBoxPlusIndexShowDataItem2(
    private val activity: FourBoxPlusIndexActivity,
    private val state: i0.o_2,
    private val items: List<*>,
    private val showAll: Boolean,
) : e9.f_2 {
    override fun a(
        item: Any?,
        composer: Any?,
        intValue: Any?
    ): Any? {
        composer as W.q
        if (((intValue as Number).toInt() and 17) != 16 || !composer.M()) {
            with(
                activity
            ) {
                state.renderReservedSection(
                    items,
                    showAll,
                    composer,
                    6
                )
            }
            return Unit
        }
        composer.b0()
        return Unit
    }
}

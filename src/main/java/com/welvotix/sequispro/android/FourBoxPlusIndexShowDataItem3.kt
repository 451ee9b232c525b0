/*
 * Draws the inpipe section for the captured PremiTerhubung items. a renders unless intValue and 17
 * equals 16 and composer.M() is true, in which case it calls b0. For example, 17 renders and 16
 * depends on M().
 */
package com.welvotix.sequispro.android

class FourBoxPlusIndexShowDataItem3(
    private val activity: FourBoxPlusIndexActivity,
    private val state: i0.o_2,
    private val items: List<PremiTerhubung>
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
                state.renderInpipeSection(
                    items,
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

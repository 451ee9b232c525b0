/*
 * invoke calls the activity's renderUI with the composer unless intValue and 3 equals 2 and
 * composer.M() is true, in which case it calls b0 instead. For example, 3 always renders.
 */
package com.welvotix.sequispro.android

class FourBoxPlusIndexContent(
    private val activity: FourBoxPlusIndexActivity
) : e9.e_2 {
    override fun invoke(
        composer: Any?,
        intValue: Any?
    ): Any? {
        composer as W.q
        if (((intValue as Number).toInt() and 3) != 2 || !composer.M()) {
            with(activity) {
                renderUI(0, composer)
            }
            return Unit
        }
        composer.b0()
        return Unit
    }
}

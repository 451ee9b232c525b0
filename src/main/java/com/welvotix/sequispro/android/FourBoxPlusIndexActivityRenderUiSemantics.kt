/*
 * Forwards the receiver together with the held constraintSet to k1.v_2.a each time it is invoked.
 */
package com.welvotix.sequispro.android

class FourBoxPlusIndexActivityRenderUiSemantics(
    private val constraintSet: k1.t_2,
) : Function1<O0.j, Unit> {

    override fun invoke(semanticsPropertyReceiver: O0.j) {
        k1.v_2.a(semanticsPropertyReceiver, constraintSet)
    }

}

/*
 * Forwards the receiver together with the stored constraintSet to k1.v_2.a.
 */
package com.welvotix.sequispro.android

class ConstraintSetSemantics(private val constraintSet: k1.t_2) :
    (O0.j) -> Unit {
    override fun invoke(receiver: O0.j) {
        k1.v_2.a(receiver, constraintSet)
    }
}

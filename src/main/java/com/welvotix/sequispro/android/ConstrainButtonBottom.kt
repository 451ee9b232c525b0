/*
 * Constraint block with no captured refs: scope.g and parent.e go to G9.b_2.t with 32f, scope.d
 * and scope.f are paired with parent.b and parent.d at 0.0f, and i.H_2 of k1.r_2.d goes to
 * scope.e(...).
 */
package com.welvotix.sequispro.android

object ConstrainButtonBottom : (k1.f_2) -> Unit {
    override fun invoke(scope: k1.f_2) {
        val parent = scope.c
        G9.b_2.t(
            scope.g,
            parent.e,
            32f,
            4
        )
        Q6.u0_2.G(
            scope.d,
            parent.b,
            0.0f,
            6
        )
        Q6.u0_2.G(
            scope.f,
            parent.d,
            0.0f,
            6
        )
        scope.e(i.H_2(k1.r_2.d))
    }
}

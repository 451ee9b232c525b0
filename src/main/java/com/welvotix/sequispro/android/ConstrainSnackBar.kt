/*
 * Pairs scope.e with constraintRef.e and scope.d and scope.f with the parent's b and d, all at
 * 0.0f, then passes i.H_2 of k1.r_2.d to scope.e(...); scope.g is not touched.
 */
package com.welvotix.sequispro.android

class ConstrainSnackBar(private val constraintRef: k1.g_2) :
    (k1.f_2) -> Unit {
    override fun invoke(scope: k1.f_2) {
        G9.b_2.t(
            scope.e,
            constraintRef.e,
            0.0f,
            6
        )
        val parent = scope.c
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

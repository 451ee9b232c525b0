/*
 * Same shape as ConstrainSnackBar without a captured ref: scope.e pairs with parent.c instead, at
 * 0.0f.
 */
package com.welvotix.sequispro.android

object ConstrainToolbarTitle : (k1.f_2) -> Unit {
    override fun invoke(scope: k1.f_2) {
        val parent = scope.c
        G9.b_2.t(
            scope.e,
            parent.c,
            0.0f,
            6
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

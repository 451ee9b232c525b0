/*
 * Same shape as ConstrainButtonRow but with every margin 0.0f and flag 6: scope.e pairs with
 * constraintRef.e, scope.g pairs with parent.e instead of a second ref, and the size goes through
 * ComposeHelpers.setSize.
 */
package com.welvotix.sequispro.android

import helper.ComposeHelpers

class ConstrainContentBelowToolbar(private val constraintRef: k1.g_2) :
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
        G9.b_2.t(
            scope.g,
            parent.e,
            0.0f,
            6
        )
        val dimension = k1.r_2.d
        ComposeHelpers.setSize(
            scope,
            i.H_2(dimension),
            dimension
        )
    }
}

/*
 * Constraint block set between two captured refs: scope.e is paired with startRef.e and scope.g
 * with endRef.c, both with the same 16f margin, and scope.d and scope.f are paired with the
 * parent's b and d at 0.0f.
 */
package com.welvotix.sequispro.android

import helper.ComposeHelpers

class ConstrainButtonRow(private val startRef: k1.g_2, private val endRef: k1.g_2) :
    (k1.f_2) -> Unit {
    override fun invoke(scope: k1.f_2) {
        val margin = 16f
        G9.b_2.t(
            scope.e,
            startRef.e,
            margin,
            4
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
            endRef.c,
            margin,
            4
        )
        // Read once so both setSize arguments, i.H_2(dimension) and dimension itself, come from
        // the same value.
        val dimension = k1.r_2.d
        ComposeHelpers.setSize(
            scope,
            i.H_2(dimension),
            dimension
        )
    }
}

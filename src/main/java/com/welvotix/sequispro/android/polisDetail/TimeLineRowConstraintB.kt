/*
 * Same as TimeLineRowConstraintA, except scope.e follows parentRef's e anchor with 0f and mode 6
 * instead of 10f and mode 4. The box therefore sits right after the reference it is given.
 */
package com.welvotix.sequispro.android.polisDetail

import G9.b_2
import Q6.u0_2
import i.H_2
import k1.f_2
import k1.g_2
import k1.i_2
import k1.j
import k1.r_2

class TimeLineRowConstraintB(
    private val parentRef: g_2,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val ref: g_2 = scope.c
        val baseline: j = ref.b
        u0_2.G(scope.d, baseline, 62f, 4)
        val start: i_2 = parentRef.e
        b_2.t(scope.e, start, 0.0f, 6)
        val topAnchor: j = ref.d
        u0_2.G(scope.f, topAnchor, 22f, 4)
        val endRef: r_2 = r_2.d
        scope.e(H_2(endRef))
    }
}

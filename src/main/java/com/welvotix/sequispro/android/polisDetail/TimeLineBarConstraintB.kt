/*
 * Same body as TimeLineBarConstraintA. The g anchor goes to secondRef's c anchor and the other
 * three anchors go to firstRef's anchors, all with 0f. It then hands H_2(r_2.d) to scope.c and
 * H_2(s_2(1, 1)) to scope.e.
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
import k1.s_2

class TimeLineBarConstraintB(
    private val firstRef: g_2,
    private val secondRef: g_2,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val top: i_2 = firstRef.e
        b_2.t(scope.e, top, 0.0f, 6)
        val baseline: j = firstRef.b
        u0_2.G(scope.d, baseline, 0.0f, 6)
        val topAnchor: j = firstRef.d
        u0_2.G(scope.f, topAnchor, 0.0f, 6)
        val startRef: i_2 = secondRef.c
        b_2.t(scope.g, startRef, 0.0f, 6)
        val endRef: r_2 = r_2.d
        scope.c(H_2(endRef))
        val endRef1: s_2 = s_2(1, 1)
        scope.e(H_2(endRef1))
    }
}

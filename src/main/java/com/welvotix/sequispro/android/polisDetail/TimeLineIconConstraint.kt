/*
 * Ties the label to the reference scope.c: scope.d follows its b anchor with 24f, and scope.e
 * follows its c anchor with 10f.
 */
package com.welvotix.sequispro.android.polisDetail

import G9.b_2
import Q6.u0_2
import k1.f_2
import k1.g_2
import k1.i_2
import k1.j

object TimeLineIconConstraint : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val ref: g_2 = scope.c
        val baseline: j = ref.b
        u0_2.G(scope.d, baseline, 24f, 4)
        val start: i_2 = ref.c
        b_2.t(scope.e, start, 10f, 4)
    }
}

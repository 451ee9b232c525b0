/*
 * Places a status composable from a status string and a row reference: scope.d follows scope.c's b
 * anchor by an offset chosen from the status. e and g follow rowRef's c and e anchors with 0f.
 */
package com.welvotix.sequispro.android.polisDetail

import G9.b_2
import Q6.u0_2
import k1.f_2
import k1.g_2
import k1.i_2
import k1.j

class TimeLineStatusConstraint(
    private val status: String,
    private val rowRef: g_2,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val verticalAnchor: j = scope.c.b
        val height: Float
        // "registration" uses 32f; any other status, including "underwriting", uses 24f.
        if (status == "registration") {
            height = 32f
        } else {
            height = 24f
        }
        u0_2.G(scope.d, verticalAnchor, height, 4)

        val top: i_2 = rowRef.c
        b_2.t(scope.e, top, 0.0f, 6)
        val bottom: i_2 = rowRef.e
        b_2.t(scope.g, bottom, 0.0f, 6)
    }
}

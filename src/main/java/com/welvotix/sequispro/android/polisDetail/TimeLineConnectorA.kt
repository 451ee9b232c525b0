/*
 * Passes startRef's b and d anchors to f_2.b and endRef's c and e anchors to f_2.a, all with 0f
 * offsets.
 */
package com.welvotix.sequispro.android.polisDetail

import k1.f_2
import k1.g_2
import k1.i_2
import k1.j

class TimeLineConnectorA(
    private val startRef: g_2,
    private val endRef: g_2,
) : (f_2) -> Unit {
    override fun invoke(scope: f_2) {
        val top: j = startRef.b
        f_2.b(scope, top, startRef.d, 0.0f, 0.0f, 0.0f, 124)
        val bottom: i_2 = endRef.c
        f_2.a(scope, bottom, endRef.e, 0.0f, 0.0f, 0.0f, 124)
    }
}

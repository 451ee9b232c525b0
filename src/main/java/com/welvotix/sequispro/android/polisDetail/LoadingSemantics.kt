/*
 * Passes the held t_2 state and the given semantics receiver to v_2.a.
 */
package com.welvotix.sequispro.android.polisDetail

import O0.j
import k1.t_2
import k1.v_2

class LoadingSemantics(
    private val constraintState: t_2,
) : (j) -> Unit {
    override fun invoke(semantics: j) {
        v_2.a(semantics, constraintState)
    }
}

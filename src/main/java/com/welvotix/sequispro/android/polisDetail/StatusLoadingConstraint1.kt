/*
 * Passes scope.d, the top value from scope.c, and 24f to u0_2.G.
 */
package com.welvotix.sequispro.android.polisDetail

import Q6.u0_2
import k1.ConstrainScope

object StatusLoadingConstraint1 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val top = scope.c.b
        u0_2.G(scope.d, top, 24f, 4)
    }
}

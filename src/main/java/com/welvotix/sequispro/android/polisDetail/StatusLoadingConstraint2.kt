/*
 * Passes scope.e with parentRef.e and 20f to b_2.t. It then sends scope.d with the parent's top
 * and 62f, and scope.f with its bottom and 24f, to u0_2.G. Last, it gives H_2(r_2.d) to scope.e.
 */
package com.welvotix.sequispro.android.polisDetail

import Q6.u0_2
import G9.b_2
import i.H_2
import k1.ConstrainScope
import k1.ConstrainedLayoutReference
import k1.r_2

class StatusLoadingConstraint2(
    val parentRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        b_2.t(scope.e, parentRef.e, 20f, 4)
        val parent = scope.c
        val top = parent.b
        u0_2.G(scope.d, top, 62f, 4)
        val bottom = parent.d
        u0_2.G(scope.f, bottom, 24f, 4)
        scope.e(H_2(r_2.d))
    }
}

/*
 * Identical in every call and argument to StatusLoadingConstraint3: top 62f, bottom 24f, then
 * b_2.t on parentRef.e with 0f and 6, then H_2(r_2.d).
 */
package com.welvotix.sequispro.android.polisDetail

import Q6.u0_2
import G9.b_2
import i.H_2
import k1.ConstrainScope
import k1.ConstrainedLayoutReference
import k1.r_2

class StatusLoadingConstraint4(
    val parentRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.c
        val top = parent.b
        u0_2.G(scope.d, top, 62f, 4)
        val bottom = parent.d
        u0_2.G(scope.f, bottom, 24f, 4)
        b_2.t(scope.e, parentRef.e, 0.0f, 6)
        scope.e(H_2(r_2.d))
    }
}

/*
 * Pins a child to the parent's top-end corner. The review layout uses it for the rating label.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

object ReviewViewConstrainDate : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        val constrainedRef: ConstrainedLayoutReference = scope.parent
        scope.end.linkTo(constrainedRef.end)
        scope.top.linkTo(constrainedRef.top)
    }
}

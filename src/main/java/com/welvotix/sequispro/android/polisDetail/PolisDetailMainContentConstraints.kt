/*
 * Pins a composable to all four parent edges and sets width and height to fillToConstraints, so it
 * fills its parent; call it as a function on a ConstrainScope.
 */
package com.welvotix.sequispro.android.polisDetail

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class PolisDetailMainContentConstraints {
    /**
     * Both sides on each axis must be linked, or fillToConstraints has no span to fill on that
     * axis.
     */
    operator fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}

/*
 * Constrain block that puts a child's top at the bottom of ref and stretches its start and end to
 * the parent's edges. ConstraintLayoutContent uses it to place the list under the title.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainDividerTop(val ref: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        constrainScope.top.linkTo(ref.bottom)
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
    }
}

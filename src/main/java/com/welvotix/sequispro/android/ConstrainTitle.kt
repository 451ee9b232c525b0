/*
 * Pins a child to the parent's top, start and end, with its height wrapping its content and its
 * width filling the space between its start and end links. It holds no state, so a single object
 * serves every use.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainTitle : (ConstrainScope) -> Unit {
    override fun invoke(
        constrainScope: ConstrainScope,
    ) {
        val parent = constrainScope.parent
        constrainScope.top.linkTo(parent.top)
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        constrainScope.height = Dimension.wrapContent
        constrainScope.width = Dimension.fillToConstraints
    }
}

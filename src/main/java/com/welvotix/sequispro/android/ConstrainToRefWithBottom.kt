/*
 * Like ConstrainToRef, stacks a composable below a referenced element, but also links its bottom
 * to the parent and wraps both dimensions.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainToRefWithBottom(val constraintRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(constraintRef.bottom, margin = 0.dp)
        ref.start.linkTo(ref.parent.start, margin = 0.dp)
        ref.end.linkTo(ref.parent.end, margin = 0.dp)
        // The bottom link puts the child between the reference and the parent's bottom edge,
        // centered there because its height wraps content.
        ref.bottom.linkTo(ref.parent.bottom, margin = 0.dp)
        ref.width = Dimension.wrapContent
        ref.height = Dimension.wrapContent
    }
}

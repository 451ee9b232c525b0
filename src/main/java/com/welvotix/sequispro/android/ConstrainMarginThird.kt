/*
 * Applies the same 24dp margins to the parent's top, start, end and bottom when invoked with a
 * child's ConstrainScope.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainMarginThird : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top, margin = 24.dp)
        ref.start.linkTo(ref.parent.start, margin = 24.dp)
        ref.end.linkTo(ref.parent.end, margin = 24.dp)
        ref.bottom.linkTo(ref.parent.bottom, margin = 24.dp)
        // Height wraps the content rather than filling the space between the two vertical margins.
        ref.height = Dimension.wrapContent
    }
}

/*
 * Links all four edges flush to the parent with zero margins, so the child sits centered in the
 * parent.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ConstrainNoMarginBottom :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top, margin = 0.dp)
        ref.bottom.linkTo(ref.parent.bottom, margin = 0.dp)
        ref.start.linkTo(ref.parent.start, margin = 0.dp)
        ref.end.linkTo(ref.parent.end, margin = 0.dp)
        ref.width = Dimension.wrapContent
        // Both sizes wrap content, so the links position the child rather than stretch it.
        ref.height = Dimension.wrapContent

    }
}

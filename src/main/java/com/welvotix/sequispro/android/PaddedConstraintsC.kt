/*
 * Constrains all four edges to the parent with 24 dp margins and sets height to fill those
 * constraints, so only the width is left to other defaults.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object PaddedConstraintsC : Function1<ConstrainScope, Unit> {
    public override fun invoke(p0: ConstrainScope): Unit {
        val ref = p0.parent
        p0.start.linkTo(ref.start, 24.dp)
        p0.top.linkTo(ref.top, 24.dp)
        p0.bottom.linkTo(ref.bottom, 24.dp)
        p0.end.linkTo(ref.end, 24.dp)
        p0.height = Dimension.fillToConstraints
    }
}

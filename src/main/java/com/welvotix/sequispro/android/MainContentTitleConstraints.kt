/*
 * Pins an element to the parent's start, top and bottom without margins; its height fills between
 * top and bottom while its width wraps its content.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MainContentTitleConstraints : Function1<ConstrainScope, Unit> {
    public override fun invoke(p0: ConstrainScope): Unit {
        val ref = p0.parent
        p0.start.linkTo(ref.start)
        p0.top.linkTo(ref.top)
        p0.bottom.linkTo(ref.bottom)
        p0.height = Dimension.fillToConstraints
        p0.width = Dimension.wrapContent
    }
}

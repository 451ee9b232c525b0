/*
 * Pins a child's four edges to its parent's edges and stretches its width and height to fill those
 * constraints, so it covers the parent.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ConstrainAsBlock : (ConstrainScope) -> Unit {

	override fun invoke(it: ConstrainScope) {
		it.start.linkTo(it.parent.start)
		it.end.linkTo(it.parent.end)
		it.top.linkTo(it.parent.top)
		it.bottom.linkTo(it.parent.bottom)
		it.width = Dimension.fillToConstraints
		it.height = Dimension.fillToConstraints
	}
}

/*
 * Constrains an element to the parent's top and start, ends it 4 dp before the given anchor's
 * start, and stretches its width to fill that span.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BranchRegionNameAnchor(private val anchor: ConstrainedLayoutReference):(ConstrainScope)->Unit{
    override fun invoke(constrainScope: ConstrainScope){
        constrainScope.run {
            top.linkTo(parent.top)
            end.linkTo(anchor.start, margin = 4.dp)
            start.linkTo(parent.start)
            width = Dimension.fillToConstraints
        }
    }
}

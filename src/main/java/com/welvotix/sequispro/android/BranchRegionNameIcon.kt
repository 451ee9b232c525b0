/*
 * Pins an element to the parent's end edge, 8 dp below the parent's top.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

class BranchRegionNameIcon():(ConstrainScope)->Unit{
    override fun invoke(constrainScope: ConstrainScope){
        constrainScope.run {
            top.linkTo(parent.top, margin = 8.dp)
            end.linkTo(parent.end)
        }
    }
}

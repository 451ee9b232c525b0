/*
 * Stretches the list over its whole parent: all four edges link to the parent with zero margins,
 * and both width and height fill to constraints.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp

object ListConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 0.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 0.dp)
        constrainAs.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
        constrainAs.height = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}

/*
 * Places a view below the given reference and links it to the parent's start, end and bottom with
 * no margins. Both dimensions fill to constraints, so it takes all the space left under the
 * reference.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp

class SecondRowConstraints(private val ref: androidx.constraintlayout.compose.ConstrainedLayoutReference) : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.top.linkTo(ref.bottom, 0.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
        constrainAs.width = androidx.constraintlayout.compose.Dimension.fillToConstraints
        constrainAs.height = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}

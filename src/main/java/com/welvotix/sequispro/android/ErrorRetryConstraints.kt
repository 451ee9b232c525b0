/*
 * Same rules as EmptyStateConstraints: all four edges link to the parent with 24 dp margins, and
 * only height fills to constraints.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp

object ErrorRetryConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 24.dp)
        constrainAs.top.linkTo(constrainAs.parent.top, 24.dp)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom, 24.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 24.dp)
        constrainAs.height = androidx.constraintlayout.compose.Dimension.fillToConstraints
    }
}

/*
 * Places a view directly below the given reference, spanning the parent from start to end with no
 * margins. Its bottom is not linked and its size is not set.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp

class FirstRowConstraints(private val ref: androidx.constraintlayout.compose.ConstrainedLayoutReference) : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {

    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start, 0.dp)
        constrainAs.top.linkTo(ref.bottom, 0.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 0.dp)
    }
}

/*
 * Places a composable directly under a referenced element, spanning between the parent's start and
 * end with no margins.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainToRef(val constraintRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        // With no bottom link, the child hangs below the reference at its own height.
        ref.top.linkTo(constraintRef.bottom, margin = 0.dp)
        ref.start.linkTo(ref.parent.start, margin = 0.dp)
        ref.end.linkTo(ref.parent.end, margin = 0.dp)
    }
}

/*
 * Sizes the rating icon to 16 by 16 dp and places it 4 dp before the start of the given reference.
 * Linking both its top and bottom to that reference centres it vertically on it.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReviewViewConstrainImage(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(ref.start, margin = 4.dp)
        scope.top.linkTo(ref.top)
        scope.bottom.linkTo(ref.bottom)
        scope.width = Dimension.value(16.dp)
        scope.height = Dimension.value(16.dp)
    }
}

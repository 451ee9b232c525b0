/*
 * Places the review comment under the given reference with a 10 dp gap. Its start and end link to
 * the parent's edges, and it keeps its own content width.
 */
package com.welvotix.sequispro.android

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReviewViewConstrainComment(
    private val ref: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        val constrainedRef: ConstrainedLayoutReference = scope.parent
        scope.start.linkTo(constrainedRef.start)
        scope.end.linkTo(constrainedRef.end)
        scope.top.linkTo(ref.bottom, margin = 10.dp)
        scope.width = Dimension.wrapContent
    }
}

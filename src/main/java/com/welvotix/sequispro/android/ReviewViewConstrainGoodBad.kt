/*
 * Constrains the review title to the parent's top and start with content width. Its end links to
 * the rating icon's start when an icon exists and to the parent's end otherwise.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ReviewViewConstrainGoodBad(
    private val icon: Int?,
    private val textRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        val constrainedRef: ConstrainedLayoutReference = scope.parent
        scope.start.linkTo(constrainedRef.start)
        scope.top.linkTo(constrainedRef.top)
        // When icon is null, no child is drawn for textRef, so the title links to the parent's
        // end.
        scope.end.linkTo(if (icon != null) textRef.start else constrainedRef.end)
        scope.width = Dimension.wrapContent
    }
}

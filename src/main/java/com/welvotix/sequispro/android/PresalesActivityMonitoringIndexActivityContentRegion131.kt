/*
 * Constraint block that pins an element to its parent's top, end and bottom edges, which centres
 * it vertically against the end side.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope

internal object `PresalesActivityMonitoringIndexActivityContentRegion131` : Function1<ConstrainScope, Unit> {


    override fun invoke(it: ConstrainScope) {

        it.top.linkTo(it.parent.top)
        it.end.linkTo(it.parent.end)
        it.bottom.linkTo(it.parent.bottom)
    }
}

/*
 * Places an element directly after the held reference: its start links to that reference's end,
 * while its top, bottom and end link to the parent. Width and height both fill their constraints,
 * taking the space from the reference to the parent's end.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

public class RefBarrierConstraints : Function1<ConstrainScope, Unit> {
    private final var ref: ConstrainedLayoutReference

    public constructor(ref: ConstrainedLayoutReference) : super() {
        this.ref = ref
    }

    public override fun invoke(p0: ConstrainScope): Unit {
        p0.start.linkTo(this.ref.end)
        val parent = p0.parent
        p0.top.linkTo(parent.top)
        p0.bottom.linkTo(parent.bottom)
        p0.end.linkTo(parent.end)
        p0.width = Dimension.fillToConstraints
        p0.height = Dimension.fillToConstraints
    }
}

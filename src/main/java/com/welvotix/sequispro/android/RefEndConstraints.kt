/*
 * Starts an element at the held reference's end and links its top and bottom to the parent;
 * neither width nor height is set in this block.
 */
package com.welvotix.sequispro.android

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

public class RefEndConstraints : Function1<ConstrainScope, Unit> {
    private final var ref: ConstrainedLayoutReference

    public constructor(ref: ConstrainedLayoutReference) : super() {
        this.ref = ref
    }

    public override fun invoke(p0: ConstrainScope): Unit {
        p0.start.linkTo(this.ref.end)
        p0.top.linkTo(p0.parent.top)
        p0.bottom.linkTo(p0.parent.bottom)
    }
}

/*
 * Draws a box labelled "Underwriting" with the given title and color, using the same flag handling
 * as DataEntryBox.
 */
package com.welvotix.sequispro.android.polisDetail

import W.q
import i0.Modifier

class UnderwritingBox(
    val title: String,
    val color: Long,
) : Function3<Modifier, q, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: q,
        changed: Int
    ) {
        var changed1 = changed
        if ((changed and 0x6) == 0) {
            changed1 = changed or (if (composer.h(modifier)) 0x4 else 0x2)
        }
        // The draw runs unless bits 0x13 mask to exactly 0x12 and composer.M() is true. Only in
        // that case is composer.b0() called instead.
        if ((changed1 and 0x13) != 0x12 || !composer.M()) {
            TitleWithSubtitle(modifier, "Underwriting", title, color, composer, changed1 and 0xe or 0x30)
        } else {
            composer.b0()
        }
    }
}

/*
 * Draws a box labelled "Data Entry" with the given title and color by calling TitleWithSubtitle,
 * or calls composer.b0() when the flag check at the end says not to.
 */
package com.welvotix.sequispro.android.polisDetail

import W.q
import i0.Modifier

class DataEntryBox(
    val title: String,
    val color: Long,
) : Function3<Modifier, q, Int, Unit> {
    override fun invoke(
        modifier: Modifier,
        composer: q,
        changed: Int,
    ) {
        var changed1: Int = changed
        if ((changed and 0x6) == 0) {
            changed1 = changed or (if (composer.h(modifier)) 0x4 else 0x2)
        }
        if ((changed1 and 0x13) != 0x12 || !composer.M()) {
            // Keeps bits 0xe of the flag word and sets 0x30, so 0x4 becomes 0x34.
            TitleWithSubtitle(modifier, "Data Entry", title, color, composer, changed1 and 0xe or 0x30)
        } else {
            composer.b0()
        }
    }
}

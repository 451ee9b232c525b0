/*
 * Draws a "Result" box whose subtitle is what a_2.Z returns for mapData.stringId and whose color
 * is mapData.color, using the same flag handling as the other boxes.
 */
package com.welvotix.sequispro.android.polisDetail

import W.q
import com.welvotix.sequispro.android.core.util.PolicyStatusUtil
import g9.a_2
import i0.Modifier

class ResultBox(
    val mapData: PolicyStatusUtil.MapData,
) : Function3<Modifier, q, Int, Unit> {
    override fun invoke (
        modifier: Modifier,
        composer: q,
        changed: Int,
    ) {
        var changed1: Int = changed
        // If bits 0x6 are clear, the code sets 0x4 or 0x2 depending on composer.h(modifier). For
        // example, 0 becomes 0x4 or 0x2.
        if ((changed and 0x6) == 0) {
            changed1 = changed or (if (composer.h(modifier)) 0x4 else 0x2)
        }
        if ((changed1 and 0x13) != 0x12 || !composer.M()) {
            TitleWithSubtitle(modifier, "Result", a_2.Z(mapData.stringId, composer), mapData.color, composer, changed1 and 0xe or 0x30)
        } else {
            composer.b0()
        }
    }
}

/*
 * Lays out popup text as a single column padded by 8f: the title first in Charcoal with BodyLarge,
 * then the body in Gray with LabelTiny. It opens one node, sets its measure policy, locals, key
 * hash and modifier in that order, emits the two texts, and closes the node with v().
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

internal class FourBoxPlusIndexActivityPopupInfoLayoutText(
    private val title: String,
    private val body: String,
) : e9.f_2 {

    override fun a(
        columnScope: Any?,
        composerArg: Any?,
        changedArg: Any?
    ): Any? {
        val composer = composerArg as W.q
        val changed = (changedArg as Number).toInt()
        // Same skip rule as the section content: bit 0x10 set and bit 0x01 clear, together with
        // composer.M() being true, skips everything through b0().
        if ((changed and 0x11) == 16 && composer.M()) {
            composer.b0()
        } else {
            // Padded column node holding title and body
            val columnModifier = androidx.compose.foundation.layout.a_2.j(i0.l_2.a, 8f)
            val measurePolicy = C.u_2.a(C.l_2.b, i0.b_2.m, composer, 0)
            val compositeKeyHash = composer.G()
            val localMap = composer.H()
            val materialized = i0.a_2.d(composer, columnModifier)
            val nodeConstructor = H0.j.b
            if (composer.D() == null) {
                W.r_2.J()
            }
            composer.l0()
            if (composer.K()) {
                composer.n(nodeConstructor)
            } else {
                composer.u0()
            }
            W.r_2.V(composer, H0.j.f, measurePolicy)
            W.r_2.V(composer, H0.j.e, localMap)
            val setKeyHash = H0.j.g
            // The key hash is set only when the node was just created or the stored value differs
            // from compositeKeyHash.
            if (composer.K() || composer.X() != compositeKeyHash) {
                k7.d_2.x(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
            }
            W.r_2.V(composer, H0.j.d, materialized)
            S.B2_2.b(
                title, null, SequisProColor.Charcoal, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, SequisProText.BodyLarge, composer, 384, 1572864, 65530
            )
            S.B2_2.b(
                body, null, SequisProColor.Gray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, SequisProText.LabelTiny, composer, 384, 1572864, 65530
            )
            composer.v()
        }
        return Unit
    }

}

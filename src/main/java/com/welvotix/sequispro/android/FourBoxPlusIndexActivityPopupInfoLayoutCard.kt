/*
 * Builds the card that frames popup text. It sizes and rounds the card from one 8f value, picks
 * colors and an elevation, and hands the title and body to
 * FourBoxPlusIndexActivityPopupInfoLayoutText as its content.
 */
package com.welvotix.sequispro.android

internal class FourBoxPlusIndexActivityPopupInfoLayoutCard(
    private val title: String,
    private val body: String,
) : Function2<W.q, Int, Unit> {

    override fun invoke(composer: W.q, changed: Int) {
        // Skips through b0() when changed and 3 equals 2 and composer.M() is true.
        if ((changed and 3) == 2 && composer.M()) {
            composer.b0()
        } else {
            val modifier = i0.l_2.a
            val padding = 8f
            val cardModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.foundation.layout.a_2.l(modifier, padding, 0.0f, 2),
                0.5f
            )
            val shape = J.e_2.a(padding)
            val colors = S.r1_2.o(p0.u_2.c, composer, 6)
            // 0x3e and 1 is 0, so defaultElevation is always 3f.
            val defaultElevation = if ((0x3e and 1) != 0) V.c_2.a else 3f
            val elevation = S.D_2(defaultElevation, V.c_2.f, V.c_2.d, V.c_2.e, V.c_2.c, V.c_2.b)
            // The content lambda is keyed with -81769360 and carries the title and body through
            // unchanged.
            S.r1_2.f(
                cardModifier,
                shape,
                colors,
                elevation,
                e0.b_2.c(-81769360, FourBoxPlusIndexActivityPopupInfoLayoutText(title, body), composer),
                composer,
                24582
            )
        }
    }

}

/*
 * Constrains one layout item against a given ref and the parent. Its e anchor is linked to ref.e,
 * and its d and f anchors to the parent's b and d, each call passing 0.0f and 6.
 */
package com.welvotix.sequispro.android

internal class FourBoxPlusIndexActivityRenderUiConstrainAs(
    private val ref: k1.g_2,
) : Function1<k1.f_2, Unit> {
    override fun invoke(
        constrainAs: k1.f_2
    ) {
        G9.b_2.t(constrainAs.e, ref.e, 0.0f, 6)

        val parent = constrainAs.c

        Q6.u0_2.G(
            constrainAs.d,
            parent.b,
            0.0f,
            6
        )

        Q6.u0_2.G(
            constrainAs.f,
            parent.d,
            0.0f,
            6
        )
    }

}

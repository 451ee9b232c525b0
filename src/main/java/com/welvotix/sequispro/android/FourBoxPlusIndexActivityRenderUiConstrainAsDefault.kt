/*
 * Constrains an item to the parent only: e to parent c, d to parent b and f to parent d. It then
 * sets e and c with values built by i.H_2 from k1.r_2.d and k1.r_2.f.
 */
package com.welvotix.sequispro.android

internal class FourBoxPlusIndexActivityRenderUiConstrainAsDefault : Function1<k1.f_2, Unit> {
    override fun invoke(constrainAs: k1.f_2) {

        G9.b_2.t(
            constrainAs.e,
            constrainAs.c.c,
            0.0f,
            6
        )

        Q6.u0_2.G(
            constrainAs.d,
            constrainAs.c.b,
            0.0f,
            6
        )

        Q6.u0_2.G(
            constrainAs.f,
            constrainAs.c.d,
            0.0f,
            6
        )

        constrainAs.e(i.H_2(
            k1.r_2.d
        ))

        constrainAs.c(i.H_2(
            k1.r_2.f
        ))

    }

    /**
     * The class has no fields, so a single shared INSTANCE can be stored once and reused on every
     * pass.
     */
    companion object {
        @JvmField
        val INSTANCE = FourBoxPlusIndexActivityRenderUiConstrainAsDefault()
    }

}

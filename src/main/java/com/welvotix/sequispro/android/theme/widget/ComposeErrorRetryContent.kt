package com.welvotix.sequispro.android.theme.widget

import C.d0_2

import F0.H_2
import F0.Z_2

import W.V_2
import W.b0_2
import W.q
import W.r_2

import k1.t_2

// Button content: a ConstraintLayout holding the error text and the retry icon.
internal class ComposeErrorRetryContent : (d0_2, q, Int) -> Unit {
	override fun invoke(scope: d0_2, composer: q, changed: Int) {
		if ((changed and 0x11) == 16 && composer.M()) {
			composer.b0()
		} else {
			composer.i0(-270267587)
			val modifier = i0.l_2.a
			composer.i0(-3687241)
			val rememberedMeasurer = composer.X()
			val empty = W.m_2.a
			// A new measurer is built only when the slot holds the empty marker. Otherwise the
			// stored one is reused across recompositions.
			val measurerValue = if (rememberedMeasurer == empty) b2.a_2.C(composer) else rememberedMeasurer
			composer.x()
			val measurer = measurerValue as t_2
			composer.i0(-3687241)
			val rememberedScope = composer.X()
			val scopeValue = if (rememberedScope == empty) b2.a_2.B(composer) else rememberedScope
			composer.x()
			val layoutScope = scopeValue as k1.o_2
			composer.i0(-3687241)
			var remeasureState = composer.X()
			if (remeasureState == empty) {
				// The remeasure flag starts false and is passed to the measure policy built below.
				remeasureState = r_2.P(false, V_2.f)
				composer.r0(remeasureState)
			}
			composer.x()
			val measurePolicyPair = A6.b_2.I(layoutScope, remeasureState as b0_2, measurer, composer)
			val measurePolicy = measurePolicyPair.a as H_2
			// This callback goes to the layout content, which calls it when the helpers change
			// during composition.
			val onHelpersChanged = measurePolicyPair.b as () -> Any?
			Z_2.a(
				O0.l_2.a(modifier, false, ErrorRetrySemantics(measurer)),
				e0.b_2.b(composer, -819894182, ErrorRetryLayoutContent(layoutScope, onHelpersChanged)),
				measurePolicy,
				composer,
				48,
			)
			composer.x()
		}
	}
}

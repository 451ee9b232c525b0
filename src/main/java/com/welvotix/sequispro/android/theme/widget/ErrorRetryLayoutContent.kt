package com.welvotix.sequispro.android.theme.widget

import S.B2_2
import S.v0_2

import W.q

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProText

import p0.u_2

class ErrorRetryLayoutContent(
	val layoutScope: k1.o_2,
	val onHelpersChanged: () -> Any?,
) : (q, Int) -> Unit {
	override fun invoke(composer: q, changed: Int) {
		if (((changed and 0xb) xor 2) == 0 && composer.M()) {
			composer.b0()
		} else {
			// This value is read before the children are composed so the check at the end can tell
			// whether the helpers changed.
			val helpersHashCode = layoutScope.b
			val scope = b2.a_2.c(layoutScope, composer, 516999401).b as k1.o_2
			val textRef = scope.b()
			val iconRef = scope.b()
			val modifier = i0.l_2.a
			composer.h0(-2061529799)
			var textConstraints = composer.X()
			val empty = W.m_2.a
			if (textConstraints == empty) {
				// The start constraints capture nothing, so they are stored once and never
				// rebuilt.
				textConstraints = ErrorRetryConstrainStart
				composer.r0(textConstraints)
			}
			composer.w()
			val textModifier = k1.o_2.a(modifier, textRef, textConstraints as (k1.f_2) -> Unit)
			val text = g9.a_2.Z(R.string.txt_atn_common_error, composer)
			val color = u_2.c
			B2_2.b(
				text, textModifier, color, 0L,
				null, null, null, 0L, null, null, 0L, 0, false, 0,
				0, null, SequisProText.LabelMedium, composer, 384, 1572864, 65528
			)
			composer.h0(-2061515693)
			val textRefChanged = composer.h(textRef)
			var iconConstraints = composer.X()
			// These constraints capture textRef, so they are rebuilt whenever that reference
			// changes.
			if (textRefChanged || iconConstraints == empty) {
				iconConstraints = ErrorRetryConstrainEnd(textRef)
				composer.r0(iconConstraints)
			}
			composer.w()
			val iconModifier = k1.o_2.a(modifier, iconRef, iconConstraints as (k1.f_2) -> Unit)
			v0_2.a(
				q6.b_2.Y(
					R.drawable.ic_retry, 54,
					composer
				), null, iconModifier, color,
				composer, 3120, 0
			)
			composer.w()
			// Helpers changed during composition: let the layout remeasure.
			if (layoutScope.b != helpersHashCode) {
				onHelpersChanged.invoke()
			}
		}
	}
}

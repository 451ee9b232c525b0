package com.welvotix.sequispro.android.theme.widget

import G9.b_2

import Q6.u0_2

// Places the retry icon after the error text, pinned to the parent's top, end and bottom.
internal class ErrorRetryConstrainEnd(
	val textRef: k1.g_2,
) : (k1.f_2) -> Unit {
	override fun invoke(constrainScope: k1.f_2) {
		val parent = constrainScope.c
		b_2.t(constrainScope.e, parent.c, 0.0f, 6)
		// The 8f margin is the gap between the error text and the icon.
		u0_2.G(constrainScope.d, textRef.d, 8f, 4)
		u0_2.G(constrainScope.f, parent.d, 0.0f, 6)
		b_2.t(constrainScope.g, parent.e, 0.0f, 6)
	}
}

package com.welvotix.sequispro.android.theme.widget

import G9.b_2

import Q6.u0_2

// Pins the error text to the top, start and bottom of the parent.
internal object ErrorRetryConstrainStart : (k1.f_2) -> Unit {
	/**
	 * It captures nothing, so one shared object serves every composition.
	 */
	override fun invoke(constrainScope: k1.f_2) {
		val parent = constrainScope.c
		b_2.t(constrainScope.e, parent.c, 0.0f, 6)
		u0_2.G(constrainScope.d, parent.b, 0.0f, 6)
		b_2.t(constrainScope.g, parent.e, 0.0f, 6)
	}
}

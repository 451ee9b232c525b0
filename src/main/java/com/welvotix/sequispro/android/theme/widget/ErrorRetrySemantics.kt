package com.welvotix.sequispro.android.theme.widget

import k1.t_2
import k1.v_2

/**
 * Passes the measurer into the semantics block of the error-retry layout.
 */
class ErrorRetrySemantics(
	val measurer: t_2,
) : (O0.j) -> Unit {
	override fun invoke(semantics: O0.j) {
		v_2.a(semantics, measurer)
	}
}

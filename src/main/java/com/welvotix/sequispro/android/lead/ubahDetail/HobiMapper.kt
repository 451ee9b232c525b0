package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each debounced hobby-field text to an UpdateHobi intent that carries a String.
 */
object HobiMapper : Function<CharSequence, DetailEditIntent.UpdateHobi> {
	override fun apply(t: CharSequence): DetailEditIntent.UpdateHobi {
		return DetailEditIntent.UpdateHobi(t.toString())
	}

}

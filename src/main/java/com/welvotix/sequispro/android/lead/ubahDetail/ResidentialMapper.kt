package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each debounced residential-type field text to an UpdateResidentialType intent that carries
 * a String.
 */
object ResidentialMapper : Function<CharSequence, DetailEditIntent.UpdateResidentialType> {
	override fun apply(t: CharSequence): DetailEditIntent.UpdateResidentialType {
		return DetailEditIntent.UpdateResidentialType(t.toString())
	}

}

/*
 * Turns each debounced text from the dependents field into an UpdateDependent intent that carries
 * the text as a String.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

object DependentMapper : Function<CharSequence, DetailEditIntent.UpdateDependent> {
	override fun apply(t: CharSequence): DetailEditIntent.UpdateDependent {
		return DetailEditIntent.UpdateDependent(t.toString())
	}
}

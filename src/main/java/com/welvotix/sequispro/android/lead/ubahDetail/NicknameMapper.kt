package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each debounced nickname-field text to an UpdateNickname intent that carries a String.
 */
object NicknameMapper : Function<CharSequence, DetailEditIntent.UpdateNickname> {
	override fun apply(t: CharSequence): DetailEditIntent.UpdateNickname {
		return DetailEditIntent.UpdateNickname(t.toString())
	}
}

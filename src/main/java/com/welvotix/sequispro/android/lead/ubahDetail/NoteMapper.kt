package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Function

/**
 * Maps each debounced note-field text to an UpdateNote intent that carries the text as a String.
 */
object NoteMapper : Function<CharSequence, DetailEditIntent.UpdateNote> {
	override fun apply(t: CharSequence): DetailEditIntent.UpdateNote {
		return DetailEditIntent.UpdateNote(t.toString())
	}
}

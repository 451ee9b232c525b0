package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.functions.Consumer

/**
 * Forwards each intent from the fragment's text streams to its view model's action method.
 */
class IntentConsumer(
	private val fragment: EditRingkasanFragment
) : Consumer<DetailEditIntent> {
	override fun accept(t: DetailEditIntent) {
		fragment.viewModel.action(t)
	}
}

/*
 * Each branch hands the view model to its processor, and the type integer is fixed at
 * construction, so one instance always applies the same chain.
 */
package com.welvotix.sequispro.android.aep.eventDetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Picks the processing chain for the view model by type
class EventDetailTransformer(
	private val viewModel: EventDetailVIewModelImpl,
	private val type: Int
): ObservableTransformer<Any, Any>{
	override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
		return when(type){
			// publish shares one upstream subscription within ToResult; unlisted types use
			// InitProcessor.
			0 -> upstream.publish(ToResult(viewModel))

			1 -> upstream.flatMap(FromNotifProcessor(viewModel))

			// Delete alone adds a result mapping and moves emissions onto the view model's
			// scheduler.
			2 -> upstream.flatMap(DeleteProcessor(viewModel))
				.map(DeleteResult(viewModel))
				.observeOn(viewModel.scheduler)

			3 -> upstream.flatMap(WarningProcessor(viewModel))

			4 -> upstream.flatMap(AttentProcessor(viewModel))

			5 -> upstream.flatMap(AttentV2Processor(viewModel))

			else -> upstream.flatMap(InitProcessor(viewModel))
		}
	}
}

/*
 * Picks the step applied to SQBoxDetailViewModel streams by caseIndex. 0 shares upstream through
 * publish into ToResultFunction, 1 flat-maps each item with ShareFileIntentFunction, and any other
 * value flat-maps with InitProcessorFunction.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SQBoxDetailTransformer(
	val viewModel: SQBoxDetailViewModel,
	val caseIndex: Int,
) : ObservableTransformer<Any?, Any?> {
	override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
		return when (caseIndex) {
			0 -> upstream.publish(ToResultFunction(viewModel))
			1 -> upstream.flatMap(ShareFileIntentFunction(viewModel))
			else -> upstream.flatMap(InitProcessorFunction(viewModel))
		}
	}
}

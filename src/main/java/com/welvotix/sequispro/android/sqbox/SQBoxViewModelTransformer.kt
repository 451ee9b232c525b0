/*
 * Picks the step applied to SQBoxViewModel streams. caseIndex 0 shares upstream through publish
 * into SQBoxToResultFunction, and any other value flat-maps each item through
 * SQBoxInitProcessorFunction.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SQBoxViewModelTransformer(
	val viewModel: SQBoxViewModel,
	val caseIndex: Int,
) : ObservableTransformer<Any?, Any?> {
	override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
		return when (caseIndex) {
			0 -> upstream.publish(SQBoxToResultFunction(viewModel))
			else -> upstream.flatMap(SQBoxInitProcessorFunction(viewModel))
		}
	}
}

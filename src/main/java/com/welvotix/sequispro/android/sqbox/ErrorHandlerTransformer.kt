/*
 * Turns errors from an Observable into ordinary items. caseIndex 0 passes
 * SQBoxDetailErrorHandlerFunction to onErrorReturn, and any other value passes
 * SQBoxErrorHandlerFunction. The class also works as a function that wraps a Throwable in
 * ThrowableWrapper.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function

import result.ThrowableWrapper

class ErrorHandlerTransformer(
	val caseIndex: Int,
) : ObservableTransformer<Any?, Any?>, Function<Throwable, Any> {
	override fun apply(upstream: Observable<Any?>): ObservableSource<Any?> {
		return when (caseIndex) {
			0 -> upstream.onErrorReturn(SQBoxDetailErrorHandlerFunction.INSTANCE)
			else -> upstream.onErrorReturn(SQBoxErrorHandlerFunction.INSTANCE)
		}
	}

	// Wraps an upstream error so it can be emitted as a regular item.
	override fun apply(t: Throwable): Any {
		return ThrowableWrapper(t)
	}
}

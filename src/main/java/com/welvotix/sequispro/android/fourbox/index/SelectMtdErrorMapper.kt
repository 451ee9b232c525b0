/*
 * Ends a failing MTD stream with one ErrorData state, discarding the throwable and its message.
 */
package com.welvotix.sequispro.android.fourbox.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object SelectMtdErrorMapper : Function<Throwable, Observable<FourBoxIndexState>> {
	override fun apply(t: Throwable): Observable<FourBoxIndexState> {
		return Observable.just(FourBoxIndexState.ErrorData)
	}
}

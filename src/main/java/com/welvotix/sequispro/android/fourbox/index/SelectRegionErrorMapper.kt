/*
 * Ends a failing region-selection stream with one ErrorData state; the throwable itself is
 * dropped.
 */
package com.welvotix.sequispro.android.fourbox.index

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal object SelectRegionErrorMapper : Function<Throwable, Observable<FourBoxIndexState>> {
	override fun apply(t: Throwable): Observable<FourBoxIndexState> {
		return Observable.just(FourBoxIndexState.ErrorData)
	}
}

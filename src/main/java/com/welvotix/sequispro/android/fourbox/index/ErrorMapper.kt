/*
 * Replaces a failing stream with one Error state holding the message StringUtil.getErrorMessage
 * builds from the throwable, so subscribers get a state instead of an error.
 */
package com.welvotix.sequispro.android.fourbox.index

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class ErrorMapper constructor(): Function<Throwable, Observable<FourBoxIndexState>> {
	override fun apply(t: Throwable): Observable<FourBoxIndexState> {
		return Observable.just(FourBoxIndexState.Error(StringUtil.getErrorMessage(t)))
	}
}

/*
 * Turns any error in the stream into one final item from SIWithdrawalCreateErrorMapper. After that
 * item the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.si.siwithdrawalcreate

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

internal class SIWithdrawalCreateErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): Observable<Any> {
        return upstream.onErrorReturn(SIWithdrawalCreateErrorMapper)
    }
}

/*
 * Catches any error from the upstream state stream and replaces it with one Error state holding
 * the message from parseErrorMessageHttp, after which the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.si.sipolicyholder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIPolicyHolderErrorComposer : ObservableTransformer<SIPolicyHolderState, SIPolicyHolderState> {
    override fun apply(upstream: Observable<SIPolicyHolderState>): ObservableSource<SIPolicyHolderState> {
        return upstream.onErrorReturn { throwable ->
            SIPolicyHolderState.Error(throwable.parseErrorMessageHttp())
        }
    }
}

/*
 * Turns an upstream error into one last Error state list through ErrorToStateMapper, so the stream
 * completes instead of failing.
 */
package com.welvotix.sequispro.android.lead.importphonebook

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorStateTransformer: ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> = upstream.onErrorReturn(ErrorToStateMapper)
}

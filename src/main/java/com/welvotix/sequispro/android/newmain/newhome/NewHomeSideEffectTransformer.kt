/*
 * Applies one side-effect step to a stream, chosen by `type`. Types 0 and 2 and the fallback map
 * each item one-to-one through a composer. Type 1 replaces an upstream error with the source that
 * `ErrorComposer` returns.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class NewHomeSideEffectTransformer(private val type: Int) : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when(type) {
            0 -> {
                upstream.map(ResetNextActionComposer())
            }
            1 -> {
                upstream.onErrorResumeNext(ErrorComposer())
            }
            2 -> {
                upstream.map(OnClickProductionMonitoringItemComposer())
            }
            else -> {
                upstream.map(OnClickNotificationItemComposer())
            }
        }
    }
}

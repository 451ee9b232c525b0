/*
 * Recovers from an upstream error by emitting the single value from
 * SIIndexErrorComposerFunction.instance, after which the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.si.siindex

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIIndexErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.onErrorReturn(SIIndexErrorComposerFunction.instance)
    }
}

/*
 * Replaces any upstream error with the source that ErrorMapper supplies, so downstream sees that
 * source instead of onError.
 */
package com.welvotix.sequispro.android.newlead.selfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.onErrorResumeNext(ErrorMapper)
    }
}

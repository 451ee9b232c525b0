/*
 * Replaces an upstream error with one final list holding a single Error state with the throwable's
 * message, or an empty string when that is null, then completes the stream.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorTransformer: ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.onErrorReturn { error -> listOf(EsubSOFIInsuredSelfDataState.Error(error.message.orEmpty())) }
    }
}

/*
 * Keeps an error from ending the stream: onErrorReturn swaps it for one item built by the shared
 * INSTANCE function, then completes normally.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredwork

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(`EsubSOFIInsuredWorkViewModelImpl$errorComposer$1$1`.INSTANCE)
    }
}

/*
 * Turns any upstream error into a normal emission: onErrorReturn emits the value from
 * ErrorFunction.instance in place of the error, and then the stream completes.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubSOFIInsuredAddressErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(
            ErrorFunction.instance
        )
    }
}

/*
 * An RxJava transformer that hands any untyped stream to errorComposerFunction and returns
 * whatever that yields, so it can be reused through compose.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerpayment

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubPayerPaymentErrorComposer : ObservableTransformer<Any, Any> {

    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.o(errorComposerFunction)
    }
}

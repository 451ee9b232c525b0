/*
 * Makes a stream recover from failure: onErrorReturn hands the error to ErrorComposerFunction,
 * emits what it returns as one last item, then completes.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredaddress

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubInsuredAddressErrorTransformer : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return it.onErrorReturn(ErrorComposerFunction)
    }
}

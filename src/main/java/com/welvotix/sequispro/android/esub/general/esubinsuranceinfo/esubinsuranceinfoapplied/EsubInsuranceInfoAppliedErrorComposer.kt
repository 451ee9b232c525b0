/*
 * Turns any upstream error into one ordinary item made by EsubInsuranceInfoAppliedErrorFunction,
 * after which the stream completes instead of failing.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubInsuranceInfoAppliedErrorComposer : ObservableTransformer<Any, Any> {
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return upstream.onErrorReturn(EsubInsuranceInfoAppliedErrorFunction)
    }
}

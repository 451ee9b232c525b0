/*
 * Ends a state stream with the list ErrorMapper builds from an upstream error instead of passing
 * the error on. The stream then completes after that one item.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredselfdata

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubInsuredSelfDataErrorComposer : ObservableTransformer<List<EsubInsuredSelfDataState>, List<EsubInsuredSelfDataState>> {

    override fun apply(upstream: Observable<List<EsubInsuredSelfDataState>>): ObservableSource<List<EsubInsuredSelfDataState>> {
        return upstream.onErrorReturn(ErrorMapper)
    }
}

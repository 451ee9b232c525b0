/*
 * Converts any error in a stream of rejected-insurance states into a final Error state holding the
 * error's message.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorMappingComposer: ObservableTransformer<EsubInsuranceInfoRejectedState, EsubInsuranceInfoRejectedState> {
    override fun apply(it: Observable<EsubInsuranceInfoRejectedState>): ObservableSource<EsubInsuranceInfoRejectedState> {
        // onErrorReturn emits that one Error item and then completes, and a null message becomes
        // an empty string.
        return it.onErrorReturn { error ->
            EsubInsuranceInfoRejectedState.Error(error.message.orEmpty())
        }
    }
}

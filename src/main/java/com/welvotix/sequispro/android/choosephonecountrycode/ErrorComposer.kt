/*
 * Replaces an upstream error with a single Error state followed by completion. The state stream
 * therefore reports the failure instead of terminating with an error.
 */
package com.welvotix.sequispro.android.choosephonecountrycode

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer: ObservableTransformer<ChoosePhoneCountryState, ChoosePhoneCountryState> {

    override fun apply(upstream: Observable<ChoosePhoneCountryState>): ObservableSource<ChoosePhoneCountryState> {
        return upstream.onErrorResumeNext(ErrorStateMapper)
    }

}

/*
 * Turns any upstream error into a single-element list holding an Error state built from the
 * error's message, so subscribers get that state instead of an onError signal.
 */
package com.welvotix.sequispro.android.si.siriderlist

import com.welvotix.sequispro.android.core.util.StringUtil

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class FieldChangeListener : ObservableTransformer<List<SIRiderListState>, List<SIRiderListState>> {
    override fun apply(upstream: Observable<List<SIRiderListState>>): ObservableSource<List<SIRiderListState>> {
        return upstream
            .onErrorReturn { error ->
                val message = StringUtil.getErrorMessage(error)
                // onErrorReturn emits this one list and then completes, so the upstream produces
                // nothing more after its first error.
                listOf(SIRiderListState.Error(message))
            }
    }
}

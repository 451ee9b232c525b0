/*
 * Converts an upstream error into a NewLeadWorkResult.Error item instead of an onError signal.
 */
package com.welvotix.sequispro.android.newlead.work

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class ErrorComposer : ObservableTransformer<NewLeadWorkResult, NewLeadWorkResult> {

    override fun apply(it: Observable<NewLeadWorkResult>): ObservableSource<NewLeadWorkResult> {
        // The stream completes after this item, and a null message becomes an empty string.
        return it.onErrorReturn { NewLeadWorkResult.Error(it.message ?: "") }
    }
}

/*
 * Adapts a stream into results for the index screen's state fold. One mode emits FinishInit for
 * each incoming item and ignores its value. The other passes results through unchanged and turns a
 * stream error into an Error result that carries StringUtil.getErrorMessage of the throwable.
 */
package com.welvotix.sequispro.android.fourboxplus.index

import com.welvotix.sequispro.android.core.util.StringUtil
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// type 0 maps each item to FinishInit; any other type turns an error into an Error result.
class InitOrErrorTransformer(val type: Int) :
    ObservableTransformer<Any, FourBoxPlusIndexResult> {

    override fun apply(upstream: Observable<Any>): ObservableSource<FourBoxPlusIndexResult> {
        return when (type) {
            0 -> {
                upstream
                    .map { FourBoxPlusIndexResult.FinishInit as FourBoxPlusIndexResult }
            }
            else -> {
                // The cast holds because errorComposer is composed after a map to results in
                // IntentTransformer; onErrorReturn emits one Error and then completes, so the
                // failed request ends there.
                @Suppress("UNCHECKED_CAST")
                val results = upstream as Observable<FourBoxPlusIndexResult>
                results
                    .onErrorReturn { FourBoxPlusIndexResult.Error(StringUtil.getErrorMessage(it)) }
            }
        }
    }
}

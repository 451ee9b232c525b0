/*
 * Kind 0 expands each field-change intent through flatMap into the function's emissions. Any other
 * kind instead turns an upstream error into the single fallback value from
 * SIInsuredErrorComposerFunction and then completes.
 */
package com.welvotix.sequispro.android.si.siinsured

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class SIInsuredFieldChangeComposer(
    private val kind: Int,
) : ObservableTransformer<Any, Any> {
    override fun apply(it: Observable<Any>): ObservableSource<Any> {
        return when {
            kind == 0 -> {
                it.flatMap(SIInsuredOnFieldContentChangeComposerFunction.instance)
            }
            else -> it.onErrorReturn(SIInsuredErrorComposerFunction.instance)
        }
    }
}

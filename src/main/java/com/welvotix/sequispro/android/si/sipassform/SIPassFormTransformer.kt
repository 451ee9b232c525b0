/*
 * Picks one stream step by kind: click-back and field-change intents are mapped to states, and any
 * other kind replaces an error with an Error state and then completes.
 */
package com.welvotix.sequispro.android.si.sipassform

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// kind 0: click back, 1: field content change, otherwise: error handling
class SIPassFormTransformer(val kind: Int) : ObservableTransformer<Any, Any> {
    override fun apply(source: Observable<Any>): ObservableSource<Any> = when (kind) {
        0 -> source.map(ClickBackMapper)
        1 -> source.map(OnFieldContentChangeMapper)
        else -> source.onErrorReturn(ErrorMapper)
    }
}

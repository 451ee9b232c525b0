/*
 * Wraps an intent stream so that each intent is mapped to a list of states, and each list is
 * flattened into separate state emissions. The chosen mapper casts every intent it gets, so the
 * stream must carry only that mapper's subtype, or the ClassCastException ends the stream with an
 * error.
 */
package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

// Selects the mapper by number: 0 click back, 1 currency, 2 product type, anything else init.
class ComposerFunction(private val intent: Int): ObservableTransformer<
        SICurrencyProductTypeIntent, SICurrencyProductTypeState> {
    override fun apply(upstream: Observable<SICurrencyProductTypeIntent>): ObservableSource<SICurrencyProductTypeState> =
        when(intent){
            0->upstream.flatMapIterable(ClickBackMapper)
            1->upstream.flatMapIterable(SelectCurrencyMapper)
            2->upstream.flatMapIterable(SelectProductTypeMapper)
            else->upstream.flatMapIterable(InitMapper)
        }
}

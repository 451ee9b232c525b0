package com.welvotix.sequispro.android.si.sicurrencyproducttype

import io.reactivex.rxjava3.core.Observable

/**
 * The currency and product type step's view model: the screen sends its intents through dispatch and renders each
 * list of states that listen emits, in order.
 */
interface SICurrencyProductTypeViewModel {
    fun dispatch(intent: SICurrencyProductTypeIntent)

    fun listen(): Observable<List<SICurrencyProductTypeState>>
}

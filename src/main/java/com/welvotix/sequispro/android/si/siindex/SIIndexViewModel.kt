package com.welvotix.sequispro.android.si.siindex

import io.reactivex.rxjava3.core.Observable

/**
 * The SI detail's view model (SIIndexActivity): the screen dispatches its intents and renders each batch of states
 * that listen() gives, in order.
 */
interface SIIndexViewModel {
    fun listen(): Observable<List<SIIndexState>>

    fun dispatch(intent: SIIndexIntent)
}

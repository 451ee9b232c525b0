package com.welvotix.sequispro.android.si.sicreateeditrider

import io.reactivex.rxjava3.core.Observable

/**
 * The rider form's view model (SICreateEditRiderActivity): the screen dispatches its intents and renders each batch
 * of states that listen() gives, in order.
 */
interface SICreateEditRiderViewModel {
    fun listen(): Observable<List<SICreateEditRiderState>>

    fun dispatch(intent: SICreateEditRiderIntent)
}

package com.welvotix.sequispro.android.si.siavailablerider

import io.reactivex.rxjava3.core.Observable

/**
 * The available riders' view model (SIAvailableRiderActivity): the screen dispatches its intents and renders each
 * batch of states that listen() gives, in order.
 */
interface SIAvailableRiderViewModel {
    fun listen(): Observable<List<SIAvailableRiderState>>

    fun dispatch(intent: SIAvailableRiderIntent)
}

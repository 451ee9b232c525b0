/*
 * Copies each state that listen() emits onto the view model's state field. doOnNext runs it before
 * subscribers receive that state.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class StateStoreConsumer internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.Consumer<com.welvotix.sequispro.android.aep.createEvent.CreateEventState> {
    override fun accept(state: CreateEventState) {
        viewModel.state = state
    }
}

/*
 * Runs the submit for one CreateEvent intent. It emits a loading result at once, then the submit
 * outcome mapped to a finish result. Any failure goes through the shared error transformer.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class CreateEventSaveStep internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent, io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult>> {
    override fun apply(buttonIntent: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent): io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
        // The cast holds because createEventProcessor feeds only CreateEvent intents here. Any
        // other intent type would throw ClassCastException.
        val state = (buttonIntent as com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.CreateEvent).state
        val net = viewModel.submitEventUseCase.submit(state)
            .toObservable()
            .subscribeOn(viewModel.scheduler)
            .map(com.welvotix.sequispro.android.aep.createEvent.CreateEventResponseMapper.Companion.instance)
        // concat makes loading always come before the network result. onErrorComposable swaps a
        // failure for error results, so the outer intent loop is not ended.
        return io.reactivex.rxjava3.core.Observable.concat(
            io.reactivex.rxjava3.core.Observable.just(com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLoading()),
            net
        ).compose(viewModel.onErrorComposable)
    }
}

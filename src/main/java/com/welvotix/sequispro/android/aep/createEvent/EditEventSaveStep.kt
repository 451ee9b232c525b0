/*
 * Runs the save for one EditEvent intent. It emits loading first, then the edit outcome mapped to
 * a finish result. Failures go through the shared error transformer, so the intent loop survives.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class EditEventSaveStep internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent, io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult>> {
    override fun apply(editIntent: com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent): io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
        // The cast holds because editEventProcessor feeds only EditEvent intents. Both the id and
        // the state being saved come from the intent, not from the view model.
        val intent = editIntent as com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent.EditEvent
        val net = viewModel.submitEventUseCase.edit(intent.id, intent.state)
            .toObservable()
            .subscribeOn(viewModel.scheduler)
            .map(com.welvotix.sequispro.android.aep.createEvent.EditEventResponseMapper.Companion.instance)
        // concat keeps loading ahead of the edit result. compose applies the same error handling
        // used by the create and init steps.
        return io.reactivex.rxjava3.core.Observable.concat(
            io.reactivex.rxjava3.core.Observable.just(com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLoading()),
            net
        ).compose(viewModel.onErrorComposable)
    }
}

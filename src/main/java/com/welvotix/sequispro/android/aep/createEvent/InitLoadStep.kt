/*
 * Loads the form's starting data for an Init intent. It emits loading first, then the use case's
 * Update result, which the reducer uses to fill the lists and default times. Errors become timed
 * error results.
 */
package com.welvotix.sequispro.android.aep.createEvent

internal class InitLoadStep internal constructor(private val viewModel: CreateEventViewModelImpl) : io.reactivex.rxjava3.functions.Function<com.welvotix.sequispro.android.aep.createEvent.CreateEventIntent, io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult>> {
    override fun apply(intent: CreateEventIntent): io.reactivex.rxjava3.core.ObservableSource<com.welvotix.sequispro.android.aep.createEvent.CreateEventResult> {
        // subscribeOn places the load on the view model's scheduler, wherever it sits in the
        // chain.
        val net = viewModel.handleInitUseCase.getInitData()
            .toObservable()
            .map(com.welvotix.sequispro.android.aep.createEvent.InitUpdateMapper.Companion.instance)
            .subscribeOn(viewModel.scheduler)
        // concat guarantees loading reaches the reducer before the loaded data.
        return io.reactivex.rxjava3.core.Observable.concat(
            io.reactivex.rxjava3.core.Observable.just(com.welvotix.sequispro.android.aep.createEvent.CreateEventResult.UpdateLoading()),
            net
        ).compose(viewModel.onErrorComposable)
    }
}

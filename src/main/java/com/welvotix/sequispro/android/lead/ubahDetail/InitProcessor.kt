/*
 * Handles the Init intent by asking detailUseCase.initialize for the given initId and emitting its
 * InitResult after a loading result.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class InitProcessor(private val viewModel: EditDetailViewModelImpl): Function<DetailEditIntent.Init, ObservableSource<DetailEditResult>> {
    override fun apply(t: DetailEditIntent.Init): ObservableSource<DetailEditResult> {
        val detail = viewModel.detailUseCase.initialize(t.initId)
            .toObservable()
            .map(InitResultIdentity)

        // concat emits UpdateLoading first and starts the use-case call only after that. The work
        // is subscribed on ioScheduler, and every result is delivered on mainScheduler.
        return Observable.concat(
            Observable.just(DetailEditResult.UpdateLoading()),
            detail
        )
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.mainScheduler)
    }

}

/*
 * Handles the Submit intent by emitting a loading result and then whatever
 * submitDetailUseCase.submitDetail produces for the submission.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class SubmitProcessor(private val viewModel: EditDetailViewModelImpl): Function<DetailEditIntent.Submit, ObservableSource<DetailEditResult>> {
    override fun apply(t: DetailEditIntent.Submit): ObservableSource<DetailEditResult> {
        // The id, data and hasOtherIncome flag go straight to the use case. Its output is not
        // remapped, so its items must already be DetailEditResult values.
        val submitDetail = viewModel.submitDetailUseCase.submitDetail(t.submitId, t.data, t.hasOtherIncome)
            .toObservable()

        // Loading is emitted first and the submit call starts only after it. The work runs on
        // ioScheduler, and results arrive on mainScheduler.
        return Observable.concat(
            Observable.just(DetailEditResult.UpdateLoading()),
            submitDetail
        )
            .subscribeOn(viewModel.ioScheduler)
            .observeOn(viewModel.mainScheduler)
    }

}

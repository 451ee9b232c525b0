/*
 * Takes intents pushed into the intents relay, runs them through resultTransformer, which routes
 * Init intents to processTransformer for loading, and folds each result into a PolisDetailState.
 */
package com.welvotix.sequispro.android.polisDetail

import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.polisDetail.usecase.GetPolisDetailUseCase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction

class PolisDetailViewModel(
    val useCase: GetPolisDetailUseCase,
    val scheduler: Scheduler,
) : ViewModel() {
    /**
     * PublishRelay delivers only to current subscribers, so intents accepted before states() is
     * subscribed are lost.
     */
    val intents: PublishRelay<PolisDetailIntent> = PublishRelay.create()
    val resultTransformer: PolisDetailTransformer = PolisDetailTransformer(this, 0)
    val processTransformer = PolisDetailTransformer(this, 1)

    fun states(): Observable<PolisDetailState> {
		// UpdateLoading keeps the old detail and clears error. UpdateError stops loading and keeps
		// the old detail. UpdatePolisDetail replaces the whole state. skip(1) drops the empty seed
		// that scan emits first.
		return intents.compose(resultTransformer)
            .scan(PolisDetailState(),
                BiFunction<PolisDetailState, PolisDetailResult, PolisDetailState> { previousState, result ->
                    when(result) {
                        is PolisDetailResult.UpdateLoading -> previousState.copy(isLoading = true, error = "")
                        is PolisDetailResult.UpdateError -> previousState.copy(isLoading = false, error = result.error)
                        is PolisDetailResult.UpdatePolisDetail -> PolisDetailState(false, "", result.polisDetail)
                    }
                })
            .skip(1)
    }
}

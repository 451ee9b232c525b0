/*
 * Runs the detail screen's state pipeline. Intents pushed into the intents relay go through the
 * mode-0 transformer, become results, and are folded into ActDetailState. The transformers read
 * useCase and scheduler back from this view model. Each call to observeState builds a new chain
 * that starts from a default state.
 */
package com.welvotix.sequispro.android.salesActivity.actDetail

import com.jakewharton.rxrelay3.PublishRelay
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.NeedRefreshPrev
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateError
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateErrorServer
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateFinish
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateLoading
import com.welvotix.sequispro.android.salesActivity.actDetail.ActDetailResult.UpdateResponse
import com.welvotix.sequispro.android.salesActivity.useCase.SalesActUseCase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction

class ActDetailViewModel(val useCase: SalesActUseCase, val scheduler: Scheduler) : ViewModel() {
    val intents = PublishRelay.create<ActDetailIntent>()

    private val toResultTransformer: ObservableTransformer<Any, Any> = ActDetailTransformer(this)
    /**
     * Modes 1 and 2 handle delete and load, and the mode-0 transformer hands each intent type to
     * the matching one.
     */
    val deleteTransformer = ActDetailTransformer(this, 1)
    val initTransformer = ActDetailTransformer(this, 2)
    fun observeState(): Observable<ActDetailState> {
        // Reduces each result into the next view state
        val reducer : BiFunction<ActDetailState, ActDetailResult, ActDetailState> = BiFunction { state, result ->
            when(result){
                is UpdateResponse->state.copy(response = result.response, loading = false, error="")
                is UpdateError->state.copy(error = result.error, loading = false)
                is UpdateErrorServer->state.copy(errorServer = result.errorServer, loading = false, error="")
                // NeedRefreshPrev is matched by equality rather than with is, unlike the other
                // results, and it clears both error fields.
                NeedRefreshPrev -> state.copy(refreshPrev = true, loading = false, error="", errorServer = "")
                is UpdateLoading -> state.copy(error="", loading = true)
                is UpdateFinish -> state.copy(error="", loading = false, refreshPrev = true, isFinish = true)
            }
        }
        // ofType drops anything that is not an ActDetailResult. scan emits the seed state first,
        // and skip(1) removes it, so subscribers only see states produced by a result.
        return intents.compose(toResultTransformer).ofType(ActDetailResult::class.java).scan(ActDetailState(), reducer).skip(1L)
    }
}

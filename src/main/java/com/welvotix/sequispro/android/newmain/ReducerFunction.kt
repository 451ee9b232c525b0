/*
 * Folds each result into a new NewMainState by copying the previous state. Every result is logged
 * by its class name first.
 */
package com.welvotix.sequispro.android.newmain

import timber.log.Timber

import io.reactivex.rxjava3.functions.BiFunction

class ReducerFunction(private val viewModel: NewMainViewModelImpl) : BiFunction<NewMainState, NewMainResult, NewMainState> {
    override fun apply(state: NewMainState, result: NewMainResult): NewMainState {
        Timber.d("reducer NewMainState result=${result::class.java.simpleName}")
        return when (result) {
            // Only StartLogout sets loading, and every other result clears it.
            NewMainResult.StartLogout -> state.copy(isLoading = true)
            is NewMainResult.FinishInit -> state.copy(isLoading = false, agent = result.agent)
            // Nothing keeps agent and error unchanged. A previous error message therefore stays
            // until another Error replaces it.
            NewMainResult.Nothing -> state.copy(isLoading = false)
            is NewMainResult.Error -> state.copy(isLoading = false, error = result.message)
        }
    }
}

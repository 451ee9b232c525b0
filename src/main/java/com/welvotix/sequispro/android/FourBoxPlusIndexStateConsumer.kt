/*
 * Applies each state emitted for the four-box-plus index screen to its activity. It toggles the
 * loading indicator and stores the state in activity.state. When the last result is FinishInit, it
 * dispatches OnPeriodChange for the stored selectedPeriod, so finishing initialization is followed
 * by a period change request.
 */
package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexResult
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexIntent
import com.welvotix.sequispro.android.fourboxplus.index.FourBoxPlusIndexState
import io.reactivex.rxjava3.functions.Consumer

class FourBoxPlusIndexStateConsumer(
    private val activity: FourBoxPlusIndexActivity
) : Consumer<Any> {
    override fun accept(it: Any) {
        val state = it as FourBoxPlusIndexState
        activity.showLoading(state.isLoading)
        // The state must be stored before the dispatch below, because that dispatch reads
        // selectedPeriod back from activity.state.
        activity.state.value = state
        when (state.lastFourBoxPlusIndexResult) {
            is FourBoxPlusIndexResult.FinishInit -> {
                activity
                    .viewModel
                    .value
                    .dispatch(
                        FourBoxPlusIndexIntent.OnPeriodChange(
                            activity
                                .state
                                .value
                                .selectedPeriod
                        )
                    )
            }

            else -> {}
        }
    }
}

/*
 * Handles the active lead see-all click. It emits Loading, fetches the agent profile on the io
 * scheduler and wraps it in FinishOnClickActiveLeadSeeAll, whose reducer branch picks the
 * navigation. A failure becomes an Error followed by a delayed HideError.
 */
package com.welvotix.sequispro.android.newmain.newhome

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class NewHomeViewModelImplOnClickActiveLeadSeeAllComposer(
    private val viewModel: NewHomeViewModelImpl
) : Function<NewHomeIntent.OnClickActiveLeadSeeAll, Observable<NewHomeResult>> {
    override fun apply(t: NewHomeIntent.OnClickActiveLeadSeeAll): Observable<NewHomeResult> {
        return with(viewModel) {
            agentUsecase.getAgentProfile()
                .subscribeOn(scheduler)
                .toObservable()
                .map(NewHomeViewModelImplOnClickActiveLeadSeeAllItem)
                .compose(errorComposer)
                .startWithItem(NewHomeResult.Loading)
        }
    }
}

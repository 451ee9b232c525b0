/*
 * Turns each e-recruitment see-all click into a result stream: a Start result, then the agent
 * profile fetched on the network scheduler and mapped to a Finish result, with failures going
 * through the shared errorComposer.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ErecruitmentSeeAllIntentMapper(
    private val viewModel: NewTeamViewModelImpl,
) : Function<NewTeamIntent.OnClickErecruitmentSeeAll, ObservableSource<NewTeamResult>> {
    override fun apply(intent: NewTeamIntent.OnClickErecruitmentSeeAll): ObservableSource<NewTeamResult> {
        val getProfileStream = viewModel.agentUsecase.getAgentProfile()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(ErecruitmentSeeAllInfoMapper)
            .compose(viewModel.errorComposer)

        // concat emits Start before subscribing to the profile request, so the spinner state
        // always comes first, even for a fast response.
        return Observable.concat(
            Observable.just(NewTeamResult.StartOnClickErecruitmentSeeAll),
            getProfileStream
        )
    }
}

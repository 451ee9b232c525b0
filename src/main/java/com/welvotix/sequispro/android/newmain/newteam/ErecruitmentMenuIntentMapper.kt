/*
 * Turns each e-recruitment menu click into a result stream: a Start result, then the agent profile
 * fetched on the network scheduler and mapped to a Finish result, with failures going through the
 * shared errorComposer.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class ErecruitmentMenuIntentMapper(
    private val viewModel: NewTeamViewModelImpl,
) : Function<NewTeamIntent.OnClickErecruitmentMenu, ObservableSource<NewTeamResult>> {
    override fun apply(intent: NewTeamIntent.OnClickErecruitmentMenu): ObservableSource<NewTeamResult> {
        val getProfileStream = viewModel.agentUsecase.getAgentProfile()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(ErecruitmentMenuInfoMapper)
            .compose(viewModel.errorComposer)

        // concat subscribes to the profile request only after Start is emitted, so the reducer
        // sets isLoading before any outcome arrives.
        return Observable.concat(
            Observable.just(NewTeamResult.StartOnClickErecruitmentMenu),
            getProfileStream
        )
    }
}

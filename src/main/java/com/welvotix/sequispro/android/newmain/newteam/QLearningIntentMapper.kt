package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

internal class QLearningIntentMapper(
    private val viewModel: NewTeamViewModelImpl,
) : Function<NewTeamIntent.OnClickQLearningMenu, ObservableSource<NewTeamResult>> {
    override fun apply(intent: NewTeamIntent.OnClickQLearningMenu): ObservableSource<NewTeamResult> {

        // The string from createOneTimeToken is used as the one-time token. A failure becomes an Error
        // result, which also stops the spinner.
        val getOneTimeToken = viewModel.generalApiGateway.createOneTimeToken()
            .subscribeOn(viewModel.networkScheduler)
            .toObservable()
            .map(QLearningTokenMapper)
            .compose(viewModel.errorComposer)

        return Observable.concat(
            Observable.just(NewTeamResult.StartOnClickQLearningMenu),
            getOneTimeToken
        )
    }
}

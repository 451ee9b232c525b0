/*
 * Routes a stream of intents for the new-team screen through the view model, with composerType
 * choosing the behaviour. Types 0 to 4 hand the upstream to upstream.f with a mapper built around
 * the view model, passing Int.MAX_VALUE alongside it. Any other type splits upstream by intent
 * class into six branches, runs each branch through the matching composer held by the view model,
 * and hands the list of branches to Observable.h.
 */
package com.welvotix.sequispro.android.newmain.newteam

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

class NewTeamIntentComposer(
    val viewModel: NewTeamViewModelImpl,
    val composerType: Int
) : ObservableTransformer<Any, Any> {

    // composerType selects which of the view model's composers this instance performs
    override fun apply(upstream: Observable<Any>): ObservableSource<Any> {
        return when (composerType) {
            0 -> upstream.f(RefreshErecruitmentListMapper(viewModel), Int.MAX_VALUE)
            1 -> upstream.f(OnClickErecruitmentSeeAllMapper(viewModel), Int.MAX_VALUE)
            2 -> upstream.f(OnClickQLearningMenuMapper(viewModel), Int.MAX_VALUE)
            3 -> upstream.f(OnClickErecruitmentMenuMapper(viewModel), Int.MAX_VALUE)
            // Only five intents have a numbered case; ResetNextAction reaches its composer only
            // through the branch list in the default case.
            4 -> upstream.f(InitMapper(viewModel), Int.MAX_VALUE)
            else -> Observable.h(listOf(
                upstream.m(NewTeamIntent.Init::class.java)
                    .compose(viewModel.initComposer),
                upstream.m(NewTeamIntent.ResetNextAction::class.java)
                    .compose(viewModel.resetNextActionComposer),
                upstream.m(NewTeamIntent.OnClickErecruitmentMenu::class.java)
                    .compose(viewModel.onClickErecruitmentMenuComposer),
                upstream.m(NewTeamIntent.OnClickQLearningMenu::class.java)
                    .compose(viewModel.onClickQLearningMenuComposer),
                upstream.m(NewTeamIntent.RefreshErecruitmentList::class.java)
                    .compose(viewModel.refreshErecruitmentListComposer),
                upstream.m(NewTeamIntent.OnClickErecruitmentSeeAll::class.java)
                    .compose(viewModel.onClickErecruitmentSeeAllComposer)
            )).f(Functions.a, Int.MAX_VALUE)
        }
    }
}

/*
 * Runs a one-way loop for the team screen: dispatched intents go into a relay, are split by type
 * into per-intent transformers that call the use cases and gateways, and the resulting
 * NewTeamResult values are folded by StateReducer into NewTeamState. The mapper classes reach the
 * use cases, scheduler and errorComposer through this instance's internal members. Intents
 * dispatched while nothing subscribes to getState are dropped by the PublishRelay, so a subscriber
 * must be in place before Init is sent.
 */
package com.welvotix.sequispro.android.newmain.newteam

import com.welvotix.sequispro.android.core.gateway.general.RemoteConfigGateway
import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.ERecruitmentUsecase
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class NewTeamViewModelImpl(
    internal val agentUsecase: AgentUsecase,
    internal val remoteConfigGateway: RemoteConfigGateway,
    internal val generalApiGateway: GeneralApiGateway,
    internal val erecruitmentUsecase: ERecruitmentUsecase,
    internal val networkScheduler: Scheduler = Schedulers.io(),
) : NewTeamViewModel() {
    /**
     * PublishRelay never terminates and replays nothing; it forwards each intent only to the
     * subscribers present at that moment.
     */
    private val intentRelay = PublishRelay.create<NewTeamIntent>()

    // routes every intent type to its own composer and merges their results
    private val intentComposer = ObservableTransformer<NewTeamIntent, NewTeamResult> { upstream ->
        upstream.publish { shared ->
            Observable.mergeArray(
                shared.ofType(NewTeamIntent.Init::class.java).compose(initComposer),
                shared.ofType(NewTeamIntent.ResetNextAction::class.java).compose(resetNextActionComposer),
                shared.ofType(NewTeamIntent.OnClickErecruitmentMenu::class.java)
                    .compose(onClickErecruitmentMenuComposer),
                shared.ofType(NewTeamIntent.OnClickErecruitmentSeeAll::class.java)
                    .compose(onClickErecruitmentSeeAllComposer),
                shared.ofType(NewTeamIntent.OnClickQLearningMenu::class.java)
                    .compose(onClickQLearningMenuComposer),
                shared.ofType(NewTeamIntent.RefreshErecruitmentList::class.java)
                    .compose(refreshErecruitmentListComposer)
            )
        }
    }
    /**
     * intentComposer refers to these fields before their declaration; this works because its
     * lambda runs only when getState applies it, after construction has finished.
     */
    private val initComposer = ObservableTransformer<NewTeamIntent.Init, NewTeamResult> { upstream ->
        upstream.flatMap(InitIntentMapper(this))
    }
    private val resetNextActionComposer =
        ObservableTransformer<NewTeamIntent.ResetNextAction, NewTeamResult> { upstream ->
            upstream.map(ResetNextActionIntentMapper)
        }
    /**
     * flatMap lets repeated clicks run overlapping requests, whose results can interleave in the
     * reducer.
     */
    private val onClickErecruitmentMenuComposer =
        ObservableTransformer<NewTeamIntent.OnClickErecruitmentMenu, NewTeamResult> { upstream ->
            upstream.flatMap(ErecruitmentMenuIntentMapper(this))
        }
    private val onClickErecruitmentSeeAllComposer =
        ObservableTransformer<NewTeamIntent.OnClickErecruitmentSeeAll, NewTeamResult> { upstream ->
            upstream.flatMap(ErecruitmentSeeAllIntentMapper(this))
        }
    private val onClickQLearningMenuComposer =
        ObservableTransformer<NewTeamIntent.OnClickQLearningMenu, NewTeamResult> { upstream ->
            upstream.flatMap(QLearningIntentMapper(this))
        }
    private val refreshErecruitmentListComposer =
        ObservableTransformer<NewTeamIntent.RefreshErecruitmentList, NewTeamResult> { upstream ->
            upstream.flatMap(RefreshIntentMapper(this))
        }

    /**
     * Turns an upstream error into Error and delayed HideError results; without it a failed
     * request would end the merged stream and, with it, the getState stream.
     */
    internal val errorComposer =
        ObservableTransformer<NewTeamResult, NewTeamResult> { upstream ->
            upstream.onErrorResumeNext(ErrorToResultMapper)
        }

    /**
     * Each call builds a new pipeline seeded with a default NewTeamState; skip(1) drops that seed
     * so subscribers see only states produced by results.
     */
    override fun getState(): Observable<NewTeamState> =
        intentRelay.compose(intentComposer)
            .scan(NewTeamState(), StateReducer(this))
            .skip(1)

    override fun dispatchIntent(intent: NewTeamIntent) {
        intentRelay.accept(intent)
    }
}

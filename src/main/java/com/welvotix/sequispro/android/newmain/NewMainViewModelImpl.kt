/*
 * Holds the dependencies and the reactive pipeline for the main screen. dispatch pushes intents
 * into a relay. listen composes that relay through the type-splitting transformer, folds each
 * result into state with the reducer, and hides the initial empty state.
 */
package com.welvotix.sequispro.android.newmain

import com.welvotix.sequispro.android.core.gateway.network.GeneralApiGateway
import com.welvotix.sequispro.android.core.usecase.AgentUsecase
import com.welvotix.sequispro.android.core.usecase.BenefitUsecase
import com.welvotix.sequispro.android.core.usecase.FCMUsecase
import com.welvotix.sequispro.android.core.usecase.TrackerUsecase

import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class NewMainViewModelImpl(
    val agentUsecase: AgentUsecase,
    val fcmUsecase: FCMUsecase,
    val generalApiGateway: GeneralApiGateway,
    val benefitUsecase: BenefitUsecase,
    val trackerUsecase: TrackerUsecase
) : NewMainViewModel() {

    /**
     * The io scheduler is shared by every network call the composers make.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay keeps no past values. Intents dispatched while nothing subscribes to listen
     * are lost, and the relay never ends on an error.
     */
    val intentRelay = PublishRelay.create<NewMainIntent>()

    /**
     * Index 3 falls to the merge branch. The other three indexes each handle a single intent type.
     */
    val intentComposer = ComposerTransformer(this, 3)
    val logoutComposer = ComposerTransformer(this, 0)
    val sendFCMTokenComposer = ComposerTransformer(this, 1)
    val initComposer = ComposerTransformer(this, 2)
    val errorComposer = ErrorTransformer()

    override fun listen(): Observable<NewMainState> {
        // scan emits its seed NewMainState first, and skip drops it. Each call to listen builds
        // its own chain, so each subscriber triggers its own requests.
        return intentRelay.compose(intentComposer).scan(NewMainState(), ReducerFunction(this))
            .skip(1L)
    }

    override fun dispatch(intent: NewMainIntent) {
        intentRelay.accept(intent)
    }
}

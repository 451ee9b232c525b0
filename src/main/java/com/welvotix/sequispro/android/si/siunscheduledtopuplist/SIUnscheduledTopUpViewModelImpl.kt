/*
 * Holds the view model that turns dispatched intents into one merged state stream. dispatch pushes
 * each intent into a relay, and listen composes that relay with the all-intents transformer. That
 * transformer routes each intent type to its per-kind transformer. Fetch work runs on the io
 * scheduler, and failures become Error states through errorComposer.
 */
package com.welvotix.sequispro.android.si.siunscheduledtopuplist

import com.welvotix.sequispro.android.core.entity.GetSIUnscheduledTopUpResponse
import com.welvotix.sequispro.android.core.entity.SIUnscheduledTopUp
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

/**
 * ViewModel implementation
 * Turns view intents into the states shown by the view
 */
class SIUnscheduledTopUpViewModelImpl(val usecase: SIUsecase) : SIUnscheduledTopUpViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay does not replay, so intents dispatched before listen() is subscribed are
     * lost.
     */
    val intentSubject: PublishRelay<SIUnscheduledTopUpIntent> = PublishRelay.create()

    // Routes each intent type to its own composer and merges the results
    val intentProcessor: IntentTransformer = IntentTransformer(this, 4)

    val reloadComposer: IntentTransformer = IntentTransformer(this, 0)
    val initComposer: IntentTransformer = IntentTransformer(this, 1)
    val deleteComposer: IntentTransformer = IntentTransformer(this, 2)
    val onClickBackComposer: IntentTransformer = IntentTransformer(this, 3)
    val errorComposer: ErrorTransformer = ErrorTransformer()

    fun toSIUnscheduledTopUp(unscheduledTopUp: GetSIUnscheduledTopUpResponse.UnscheduledTopUp): SIUnscheduledTopUp {
        // Keeps only the policy year and the amount from the response entry.
        return SIUnscheduledTopUp(unscheduledTopUp.policyYear, unscheduledTopUp.amount)
    }

    override fun dispatch(intent: SIUnscheduledTopUpIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Logic transform that receives all View Intents
     */
    override fun listen(): Observable<List<SIUnscheduledTopUpState>> {
        // Each subscription builds its own chain, so every subscriber runs its own handling,
        // including network calls, for each dispatched intent.
        return intentSubject.compose(intentProcessor) as Observable<List<SIUnscheduledTopUpState>>
    }
}

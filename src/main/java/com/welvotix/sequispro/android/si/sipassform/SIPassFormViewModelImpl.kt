/*
 * Wires the form together: dispatch pushes intents into a relay, and listen returns that relay
 * composed with stateComposer. That composer, like the other SIPassFormComposer instances, is
 * given this view model, so it can reach the use cases, scheduler, field ids and transformers held
 * here.
 */
package com.welvotix.sequispro.android.si.sipassform

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.NearestAgeUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.core.usecase.SIUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import com.jakewharton.rxrelay3.PublishRelay

class SIPassFormViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val localMasterParams: LocalMasterParamUsecase,
    val nearestAge: NearestAgeUsecase,
    val resources: ResourceUsecase,
    val siUsecase: SIUsecase
) : SIPassFormViewModel {
    /**
     * The submit in ClickContinueMapper subscribes on this I/O pool.
     */
    val networkScheduler: Scheduler = Schedulers.io()

    // Ids of the select fields, one field per page
    val ageFieldId = 1
    /**
     * The ids must stay distinct, since the answers are found across all pages by id.
     */
    val maturityFieldId = 2
    val fluctuationFieldId = 3
    val riskFieldId = 4
    val allocationFieldId = 5
    val objectiveFieldId = 6
    val periodFieldId = 7

    /**
     * A PublishRelay keeps no past items, so intents dispatched while nothing is subscribed to
     * listen are dropped.
     */
    val intentRelay = PublishRelay.create<SIPassFormIntent>()
    val stateComposer = SIPassFormComposer(this, 2)
    val clickBackComposer = SIPassFormTransformer(0)
    val initComposer = SIPassFormComposer(this, 1)
    val onFieldContentChangeComposer = SIPassFormTransformer(1)
    val clickContinueComposer = SIPassFormComposer(this, 0)
    val errorTransformer = SIPassFormTransformer(2)

    override fun dispatch(intent: SIPassFormIntent) = intentRelay.accept(intent)

    /**
     * Each call builds a new composed stream on the same shared relay.
     */
    override fun listen(): Observable<List<SIPassFormState>> = intentRelay.compose(stateComposer) as Observable<List<SIPassFormState>>
}

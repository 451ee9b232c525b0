/*
 * Runs the rider-list screen's intent loop. dispatch pushes intents into a relay, and listen
 * composes that relay with the index-5 MainThreadScheduler, which passes each intent type to one
 * of the composers declared here. Those composers read siUsecase, networkScheduler, errorComposer
 * and excludeMandatoryRiders back from this object.
 */
package com.welvotix.sequispro.android.si.siriderlist

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.entity.GetSIRiderResponse
import com.welvotix.sequispro.android.core.entity.RiderInfo
import com.welvotix.sequispro.android.core.usecase.SIUsecase

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class SIRiderListViewModelImpl(val siUsecase: SIUsecase) : SIRiderListViewModel {

    val networkScheduler: Scheduler = Schedulers.io()

    /**
     * A PublishRelay keeps no buffer, so an intent dispatched before listen() is subscribed is
     * lost, and each subscriber gets only intents dispatched after it subscribes.
     */
    private val intentRelay = PublishRelay.create<SIRiderListIntent>()
    /**
     * This field is set before the composer fields below, which are still null at this point. That
     * is harmless only because MainThreadScheduler reads them in apply, which runs when listen()
     * is called.
     */
    private val intentTransformer = MainThreadScheduler(this, 5)

    override fun dispatch(intent: SIRiderListIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call returns a fresh composed stream, and each subscription to it subscribes to the
     * relay once per intent type.
     */
    override fun listen(): Observable<List<SIRiderListState>> {
        return intentRelay.compose(intentTransformer)
    }

    val reloadComposer = MainThreadScheduler(this, 0)

    val initComposer = MainThreadScheduler(this, 1)

    val deleteComposer = MainThreadScheduler(this, 2)

    val onClickBackComposer = MainThreadScheduler(this, 4)

    val editComposer = MainThreadScheduler(this, 3)

    val errorComposer = FieldChangeListener()

    // Keeps only the riders whose code is not one of the plan's mandatory riders.
    fun excludeMandatoryRiders(listGetSIRiderResponse: List<GetSIRiderResponse>, mandatoryRiders: List<RiderInfo>): ArrayList<GetSIRiderResponse> {
        // Order is kept, and a rider with a null or empty code is always kept. For example, codes
        // [A, B, null] with mandatory [A] give [B, null].
        val result = ArrayList<GetSIRiderResponse>()
        listGetSIRiderResponse.forEach { riderResponse ->
            val isMandatory = !riderResponse.riderCode.isNullOrEmpty()
                    && mandatoryRiders.any { mandatoryRider -> riderResponse.riderCode == mandatoryRider.riderCode }

            if (!isMandatory) {
                result.add(riderResponse)
            }
        }
        return result
    }

}

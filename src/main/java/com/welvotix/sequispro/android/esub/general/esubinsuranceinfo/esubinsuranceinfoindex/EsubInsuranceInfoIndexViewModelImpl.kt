/*
 * Feeds intents into a relay and exposes them as a state stream: sendIntent pushes a Reload, and
 * listen composes the relay through the routing composer, which hands Reload intents to
 * reloadComposer. Intents sent while nobody is subscribed are lost, since PublishRelay does not
 * replay.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubInsuranceInfoIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val verifierUsecase: EsubVerifierUsecase
): EsubInsuranceInfoIndexViewModel {

    private val intents: PublishRelay<EsubInsuranceInfoIndexIntent> = PublishRelay.create()

    override fun sendIntent(intent: EsubInsuranceInfoIndexIntent.Reload) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubInsuranceInfoIndexState>> {
        // Each call builds a separate chain, so every subscriber runs its own verification for
        // each Reload.
        return intents.compose(intentProcessor)
    }

    private val intentProcessor = EsubInsuranceInfoIndexComposer(this, 1)

    val reloadComposer = EsubInsuranceInfoIndexComposer(this, 0)

}

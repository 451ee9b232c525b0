/*
 * Holds the intent relay and builds the state stream from it. sendIntent pushes into the relay,
 * and listen composes it through the mode 1 composer, which hands Reload intents to
 * reloadComposer.
 */
package com.welvotix.sequispro.android.esub.general.esubinsured.esubinsuredindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubInsuredIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val verifierUsecase: EsubVerifierUsecase,
    val errorUsecase: EsubErrorUsecase
) : EsubInsuredIndexViewModel {

    /**
     * A PublishRelay replays nothing, so intents sent before listen() is subscribed are dropped.
     */
    private val intentRelay = PublishRelay.create<EsubInsuredIndexIntent>()

    val intentComposer = EsubInsuredIndexComposer(this, 1)

    val reloadComposer = EsubInsuredIndexComposer(this, 0)

    override fun sendIntent(intent: EsubInsuredIndexIntent.Reload) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<EsubInsuredIndexState> =
        intentRelay.compose(intentComposer)

}

/*
 * Pushes dispatched Reload intents into a relay and exposes the composed state stream.
 * stateComposer (kind 1) routes those intents to reloadComposer (kind 0), which builds the state
 * lists from the usecases given here.
 */
package com.welvotix.sequispro.android.esub.general.esubpayer.esubpayerindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase
import io.reactivex.rxjava3.core.Observable

class EsubPayerIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val verifierUsecase: EsubVerifierUsecase,
    val errorUsecase: EsubErrorUsecase
) : EsubPayerIndexViewModel {
    /**
     * PublishRelay keeps no history, so an intent dispatched before listen() is subscribed is
     * lost.
     */
    val intentRelay: PublishRelay<EsubPayerIndexIntent> = PublishRelay.create()
    val stateComposer: EsubPayerIndexComposer = EsubPayerIndexComposer(this, 1)
    val reloadComposer: EsubPayerIndexComposer = EsubPayerIndexComposer(this, 0)

    override fun dispatch(intent: EsubPayerIndexIntent.Reload) {
        intentRelay.accept(intent)
    }

    @Suppress("UNCHECKED_CAST")
    override fun listen(): Observable<List<EsubPayerIndexState>> {
        // Each call composes a new chain on the same relay, and the cast is unchecked.
        return intentRelay.compose(stateComposer) as Observable<List<EsubPayerIndexState>>
    }
}

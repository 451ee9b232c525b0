/*
 * Connects screen intents to state lists: processIntent pushes each intent into a relay, and
 * listen runs that relay through the state composer to produce the states to render.
 */
package com.welvotix.sequispro.android.esub.general.esubdetail

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

class EsubDetailViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase
) : EsubDetailViewModel {
    /**
     * Mappers subscribe their network calls on this IO scheduler.
     */
    val networkScheduler: Scheduler = Schedulers.io()
    /**
     * A PublishRelay keeps no history, so intents sent before listen() is subscribed are lost; a
     * relay also never signals an error.
     */
    val intentSubject = PublishRelay.create<EsubDetailIntent>()

    // the index selects which transformation the composer applies
    val stateComposer = EsubDetailComposer(this, 2)
    val initComposer = EsubDetailComposer(this, 0)
    val onSeePdfComposer = EsubDetailComposer(this, 1)

    val errorComposer = EsubDetailErrorComposer()

    override fun processIntent(intent: EsubDetailIntent) {
        intentSubject.accept(intent)
    }

    override fun listen(): Observable<List<EsubDetailState>> {
        return intentSubject.compose(stateComposer)
    }
}

/*
 * Holds the use cases and an intent relay: dispatch pushes Reload intents into the relay, and
 * listen composes it through the outer transformer. Being a PublishRelay, it does not replay
 * intents dispatched before listen is subscribed.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalindex

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubMedicalIndexViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val verifierUsecase: EsubVerifierUsecase,
    val generalUsecase: EsubGeneralUsecase
) : EsubMedicalIndexViewModel {

    private val intentRelay: PublishRelay<EsubMedicalIndexIntent> = PublishRelay.create()
    private val intentTransformer = EsubMedicalIndexTransformer(this, 1)

    /**
     * Used by the mode-1 transformer; it maps each Reload through ReloadComposer, which reads this
     * view model's use cases.
     */
    val reloadComposer = EsubMedicalIndexTransformer(this, 0)

    override fun listen(): Observable<List<EsubMedicalIndexState>> = intentRelay.compose(intentTransformer)

    override fun dispatch(intent: EsubMedicalIndexIntent.Reload) = intentRelay.accept(intent)
}

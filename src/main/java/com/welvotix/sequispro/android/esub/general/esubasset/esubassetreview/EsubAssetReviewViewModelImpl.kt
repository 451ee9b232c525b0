package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import relay.IntentRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class EsubAssetReviewViewModelImpl(
    internal val resourceUsecase: ResourceUsecase,
    internal val formVerifierUsecase: FormVerifierUsecase
): EsubAssetReviewViewModel {

    private val intents = IntentRelay()
    /**
     * The composer reads initComposer and clickSaveComposer only when listen() applies it, so
     * declaring them below it still works: by then construction has finished.
     */
    private val composer = EsubAssetReviewComposer(this)
    internal val clickSaveComposer = ClickSaveComposer(this)
    internal val initComposer = InitComposer()

    override fun processIntent(intent: EsubAssetReviewIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<*> {
        return intents.observe(composer)
    }
}

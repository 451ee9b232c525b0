/*
 * Pushes each handled intent into a PublishRelay and exposes state lists by composing that relay
 * with the mode-2 IntentComposer, which routes intents to the mode-0 and mode-1 composers held
 * here. The relay does not replay, so intents sent before listen() is subscribed are dropped.
 */
package com.welvotix.sequispro.android.esub.general.esubreview.esubreviewsignature

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class EsubReviewSignatureViewModelImpl(
    val resourceUsecase: ResourceUsecase,
    val cacheDir: String
) : EsubReviewSignatureViewModel {

    val intents = PublishRelay.create<EsubReviewSignatureIntent>()
    val combinedComposer = IntentComposer(this, 2)
    val initComposer = IntentComposer(this, 0)
    val clickSaveComposer = IntentComposer(this, 1)

    override fun handleIntent(intent: EsubReviewSignatureIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubReviewSignatureState>> = intents.compose(combinedComposer)

}

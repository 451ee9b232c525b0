/*
 * Runs the review screen's intent pipeline. processIntent pushes intents into a relay, and listen
 * passes them through the routing composer. Each state is wrapped in a one-item list.
 */
package com.welvotix.sequispro.android.esub.general.esubasset.esubassetreview

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase

import io.reactivex.rxjava3.core.Observable

class EsubAssetReviewViewModelImpl(
    internal val resourceUsecase: ResourceUsecase,
    internal val formVerifierUsecase: FormVerifierUsecase
): EsubAssetReviewViewModel {

    /**
     * A PublishRelay only delivers to current subscribers, so intents sent before listen() is
     * subscribed are lost.
     */
    private val intents = PublishRelay.create<EsubAssetReviewIntent>()
    private val composer = EsubAssetReviewComposer(this)
    internal val clickSaveComposer = ClickSaveComposer(this)
    internal val initComposer = InitComposer()

    override fun processIntent(intent: EsubAssetReviewIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubAssetReviewState>> {
        // onErrorReturn emits one Error list and then completes, so no later intents reach that
        // subscriber.
        return intents.compose(composer).map { listOf(it) }.onErrorReturn(ErrorComposer())
    }
}

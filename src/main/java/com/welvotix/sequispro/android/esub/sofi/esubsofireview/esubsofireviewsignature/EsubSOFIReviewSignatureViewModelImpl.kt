/*
 * Holds the signature screen's intent stream and exposes its states. sendIntent pushes intents
 * into a publish relay, and listen composes that relay through the merge transformer, which routes
 * intents to the init and click-save transformers built with this view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewsignature

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import io.reactivex.rxjava3.core.Observable

class EsubSOFIReviewSignatureViewModelImpl(
    val resources: ResourceUsecase,
    val saveDirectory: String
) : EsubSOFIReviewSignatureViewModel {
    /**
     * A PublishRelay keeps no history, so intents sent before listen() is subscribed are lost, and
     * the relay itself never ends the chain.
     */
    private val intents = PublishRelay.create<EsubSOFIReviewSignatureIntent>()

    /**
     * The transformers only read the view model's fields when apply runs in listen(), after
     * construction, so the declaration order here does not matter.
     */
    private val mergeComposer = ComposerTransformer(this, MERGE_COMPOSER)
    val initComposer = ComposerTransformer(this, INIT_COMPOSER)
    val clickSaveComposer = ComposerTransformer(this, CLICK_SAVE_COMPOSER)

    override fun sendIntent(intent: EsubSOFIReviewSignatureIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubSOFIReviewSignatureState>> {
        return intents.compose(mergeComposer)
    }
}

/*
 * Pushes Reload intents from handleReload into a relay and exposes them from listen as a stream of
 * state lists, through two ComposerTransformer instances that share this view model's usecases.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalindex

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

class EsubSOFIInsuredMedicalIndexViewModelImpl(
    val resources: ResourceUsecase,
    val verifier: EsubSOFIVerifierUsecase,
    val usecase: EsubSOFIUsecase,
): EsubSOFIInsuredMedicalIndexViewModel {

    val intents = PublishRelay.create<EsubSOFIInsuredMedicalIndexIntent>()
    val intentComposer = ComposerTransformer(this, 1)
    val reloadComposer = ComposerTransformer(this, 0)

    override fun listen() =
        intents.compose(intentComposer)

    override fun handleReload(intent: EsubSOFIInsuredMedicalIndexIntent.Reload) {
        // PublishRelay delivers only to current subscribers, so a reload sent before the stream
        // from listen is subscribed is lost.
        intents.accept(intent)
    }
}

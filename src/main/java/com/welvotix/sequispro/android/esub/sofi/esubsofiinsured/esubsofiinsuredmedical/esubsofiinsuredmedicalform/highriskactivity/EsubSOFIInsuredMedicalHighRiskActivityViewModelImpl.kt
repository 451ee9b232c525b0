/*
 * Holds the use cases and fixed field ids shared by the high-risk-activity functions, and routes
 * screen intents into a reactive stream. submit pushes each intent into a relay. listen returns
 * that relay composed with the kind-3 HighRiskActivityIntentTransformer, so states flow only once
 * listen is subscribed.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.highriskactivity

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalHighRiskActivityViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
): EsubSOFIInsuredMedicalHighRiskActivityViewModel {
    /**
     * These ids must match the fields InitFunction builds, because the other functions find the
     * selector, label and note by them.
     */
    val roleSelectFieldId = 1
    val textFieldId = 4
    val multilineFieldId = 5

    /**
     * A PublishRelay does not replay, so intents submitted before listen() is subscribed are
     * dropped. It carries no error or completion events.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalHighRiskActivityIntent>()
    override fun submit(intent: EsubSOFIInsuredMedicalHighRiskActivityIntent) {
        intentRelay.accept(intent)
    }

    val listenTransformer = HighRiskActivityIntentTransformer(this, 3)
    val kind0Transformer = HighRiskActivityIntentTransformer(this, 0)
    val kind1Transformer = HighRiskActivityIntentTransformer(this, 1)
    val kind2Transformer = HighRiskActivityIntentTransformer(this, 2)

    override fun listen(): Observable<Any> {
        return intentRelay.compose(listenTransformer)
    }
}

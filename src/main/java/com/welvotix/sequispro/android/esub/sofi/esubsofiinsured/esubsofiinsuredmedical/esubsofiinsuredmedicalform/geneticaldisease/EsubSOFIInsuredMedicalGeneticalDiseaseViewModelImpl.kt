/*
 * Holds the use cases and field ids that the genetical disease form functions share, and turns
 * submitted intents into a stream of states. submit pushes each intent into a PublishRelay. listen
 * returns that relay passed through one GeneticalDiseaseIntentTransformer. A PublishRelay does not
 * replay, so intents submitted before a subscriber attaches are not delivered to it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.geneticaldisease

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalGeneticalDiseaseViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalGeneticalDiseaseViewModel {

    internal val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalGeneticalDiseaseIntent>()
    /**
     * These ids must match the fieldId values InitFunction gives its fields, because the other
     * functions look fields up by them. ClickSaveFunction also compares multilineFieldId with each
     * field's viewType.
     */
    internal val roleFieldId = 1
    internal val textFieldId = 4
    internal val multilineFieldId = 5
    internal val onFieldContentChangeComposer = GeneticalDiseaseIntentTransformer(this, 3)
    internal val clickSaveComposer = GeneticalDiseaseIntentTransformer(this, 0)
    internal val initComposer = GeneticalDiseaseIntentTransformer(this, 1)
    internal val errorComposer = GeneticalDiseaseIntentTransformer(this, 2)

    override fun submit(intent: EsubSOFIInsuredMedicalGeneticalDiseaseIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        // Every intent goes through onFieldContentChangeComposer.
        return intentRelay.compose(onFieldContentChangeComposer)
    }
}

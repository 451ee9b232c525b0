/*
 * Runs the heavy-smoker form as an intent stream. submit pushes intents into one relay, and listen
 * composes that relay through the merging transformer. The merging transformer routes each intent
 * by type to the init, field-change or save transformer held here. Those transformers read the use
 * cases and fieldId back through this object.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.heavysmoker

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase
import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalHeavySmokerViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val errorUsecase: EsubErrorUsecase,
    val sofiUsecase: EsubSOFIUsecase,
    val sofiVerifierUsecase: EsubSOFIVerifierUsecase
): EsubSOFIInsuredMedicalHeavySmokerViewModel {
    /**
     * Id of the single heavy-smoker field. Init builds the field with this id, and save looks it
     * up again by the same id.
     */
    val fieldId = 2
    /**
     * A PublishRelay only delivers to current subscribers, so intents submitted before listen() is
     * subscribed are not replayed.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalHeavySmokerIntent>()
    /**
     * The mode numbers select IntentTransformer branches: 1 builds the initial form, 0 validates a
     * save, and 2 merges all branches by intent type.
     */
    val initTransformer = IntentTransformer(this, 1)
    val fieldChangeTransformer = FieldChangeTransformer()
    val clickSaveTransformer = IntentTransformer(this, 0)
    val composedTransformer = IntentTransformer(this, 2)

    override fun submit(intent: EsubSOFIInsuredMedicalHeavySmokerIntent) {
        intentRelay.accept(intent)
    }

    override fun listen(): Observable<Any> {
        // Each call builds a new composed chain over the same relay.
        return intentRelay.compose(composedTransformer)
    }
}

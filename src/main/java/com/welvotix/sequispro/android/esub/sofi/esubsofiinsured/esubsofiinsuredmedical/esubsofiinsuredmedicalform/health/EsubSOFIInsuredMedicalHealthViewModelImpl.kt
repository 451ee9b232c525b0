/*
 * Turns screen intents into a stream of states. submit pushes each intent into a PublishRelay, and
 * listen runs that relay through the routing transformer, which hands each intent type to the
 * init, field-change or save composer held here. The usecases and fieldId are public so the
 * transformers can reach them through the view model.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredMedicalHealthViewModelImpl(
        val formVerifierUsecase: FormVerifierUsecase,
        val resourceUsecase: ResourceUsecase,
        val localMasterParamUsecase: LocalMasterParamUsecase,
        val esubErrorUsecase: EsubErrorUsecase,
        val esubSOFIUsecase: EsubSOFIUsecase,
        val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredMedicalHealthViewModel {

    //Field Id
    val fieldId = 1

    /**
     * PublishRelay keeps no history, so intents submitted before listen() is subscribed are lost.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredMedicalHealthIntent>()

    /**
     * Index 2 selects the routing branch, which reads the three composers below only when listen()
     * applies it, so their later declaration is fine.
     */
    private val combinedComposer = IntentComposerTransformer(this, 2)
    val clickSaveComposer = IntentComposerTransformer(this, 0)
    val onFieldContentChangeComposer = OnFieldContentChangeTransformer()
    val initComposer = IntentComposerTransformer(this, 1)

    override fun submit(intent: EsubSOFIInsuredMedicalHealthIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain, and every subscriber processes each intent on its own.
     */
    override fun listen(): Observable<EsubSOFIInsuredMedicalHealthState> {
        return intentRelay.compose(combinedComposer)
    }

}

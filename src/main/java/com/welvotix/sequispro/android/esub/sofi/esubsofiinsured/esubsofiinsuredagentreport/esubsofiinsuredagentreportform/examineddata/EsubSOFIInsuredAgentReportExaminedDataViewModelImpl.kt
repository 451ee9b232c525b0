/*
 * Holds the dependencies and transformers for the examined-data form and exposes the intent-in,
 * state-out stream. dispatch pushes intents into a relay, and listen composes that relay through
 * the merging IntentComposerTransformer. That transformer splits intents by type into the init,
 * field-change and save transformers kept here. Those transformers read the use cases and
 * fieldMode back from this object.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.examineddata

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredAgentReportExaminedDataViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase,
) : EsubSOFIInsuredAgentReportExaminedDataViewModel {
    // Id of the examined correctness field
    val fieldMode = 1
    /**
     * A PublishRelay never terminates, so dispatch can be called at any time, but intents sent
     * before listen's stream is subscribed are not replayed.
     */
    private val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportExaminedDataIntent>()

    /**
     * Type 2 selects the merging branch. initTransformer and clickSaveTransformer are declared
     * below it, but they are only read when listen composes the stream, after construction has
     * finished.
     */
    private val intentTransformer = IntentComposerTransformer(this, 2)
    val clickSaveTransformer = IntentComposerTransformer(this, 0)
    val onFieldContentChangeTransformer = OnFieldContentChangeTransformer()
    val initTransformer = IntentComposerTransformer(this, 1)

    override fun dispatch(intent: EsubSOFIInsuredAgentReportExaminedDataIntent) {
        this.intentRelay.accept(intent)
    }

    /**
     * Each call builds a new chain over the same relay, so every subscriber gets its own run of
     * the transformers for each intent.
     */
    override fun listen(): Observable<EsubSOFIInsuredAgentReportExaminedDataState> {
        return this.intentRelay.compose(this.intentTransformer)
    }

}

/*
 * Holds the usecases and composers of the examined-data form and wires them into one loop:
 * dispatch pushes intents into a relay, and listen composes that relay through
 * IntentComposerRouter. The composers receive this instance and read mode, localMasterParam,
 * formVerifier, resource, general and error from it.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable

class EsubAgentReportExaminedDataViewModelImpl(
        val formVerifier: FormVerifierUsecase,
        val resource: ResourceUsecase,
        val localMasterParam: LocalMasterParamUsecase,
        val error: EsubErrorUsecase,
        val general: EsubGeneralUsecase
) : EsubAgentReportExaminedDataViewModel {
    // id of the examined-data field
    val mode: Int = 1
    /**
     * A PublishRelay forwards only to current subscribers, so intents dispatched before the listen
     * stream is subscribed are lost.
     */
    val intents = PublishRelay.create<EsubAgentReportExaminedDataIntent>()
    val composer = IntentComposerRouter(this)
    val clickSaveComposer = ClickSaveComposer(this)
    val onFieldContentChangeComposer = OnFieldContentChangeTransformer()
    val initComposer = InitComposer(this)

    override fun dispatch(intent: EsubAgentReportExaminedDataIntent) {
        intents.accept(intent)
    }

    override fun listen(): Observable<List<EsubAgentReportExaminedDataState>> {
        // Each call builds a new chain over the same relay, so every subscriber runs the composers
        // separately.
        return intents.compose(composer)
    }
}

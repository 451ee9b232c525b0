/*
 * Holds the usecases and field ids shared by the domicile composers and exposes a stream that
 * takes intents in and gives states out. dispatch pushes intents into a PublishRelay. listen
 * returns that relay passed through intentFilter. The composers read this object's public fields,
 * so the ids and usecases here are their common configuration.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredAgentReportDomicileViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubSOFIUsecase: EsubSOFIUsecase,
    val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAgentReportDomicileViewModel {

    /**
     * InitComposer creates fields with these ids, and the other composers find fields by them, so
     * changing a value here changes every lookup together.
     */
    val roleSelectFieldId = 1
    val textFieldId = 4
    val multilineFieldId = 5

    /**
     * PublishRelay keeps no history, so intents dispatched before anything subscribes to listen
     * are lost.
     */
    val intentRelay = PublishRelay.create<EsubSOFIInsuredAgentReportDomicileIntent>()

    // Transformers selected by index: 3 routes the intents, 0..2 hold the composers
    val intentFilter = DomicileTransformer(this, 3)
    val initComposer = DomicileTransformer(this, 0)
    val clickSaveComposer = DomicileTransformer(this, 1)
    val onFieldContentChangeComposer = DomicileTransformer(this, 2)

    override fun dispatch(intent: EsubSOFIInsuredAgentReportDomicileIntent) {
        intentRelay.accept(intent)
    }

    /**
     * Each call to listen composes a new stream over the same relay.
     */
    override fun listen(): Observable<EsubSOFIInsuredAgentReportDomicileState> = intentRelay.compose(intentFilter)
}

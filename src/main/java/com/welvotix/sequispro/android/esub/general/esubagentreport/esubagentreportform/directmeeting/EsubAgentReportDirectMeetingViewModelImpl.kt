/*
 * Wires the direct-meeting MVI loop and holds the use cases the transformers read. dispatch pushes
 * intents into a relay; listen composes that relay with the routing transformer (type 2), which
 * sends Init to type 1, ClickSave to type 0 and field changes to OnFieldContentChangeTransformer.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer
import com.jakewharton.rxrelay3.PublishRelay

class EsubAgentReportDirectMeetingViewModelImpl(
    val formVerifier: FormVerifierUsecase,
    val resources: ResourceUsecase,
    val masterParams: LocalMasterParamUsecase,
    val errors: EsubErrorUsecase,
    val general: EsubGeneralUsecase) : EsubAgentReportDirectMeetingViewModel {

    /**
     * The Init branch creates the field with this id and the ClickSave branch finds it by the same
     * id, so both must agree.
     */
    val fieldId: Int = 1

    /**
     * A PublishRelay keeps no history, so intents dispatched before listen is subscribed are lost.
     */
    val intents: PublishRelay<EsubAgentReportDirectMeetingIntent> = PublishRelay.create()

    /**
     * Built before the transformers below are initialised; this is fine because the routing branch
     * reads them only when apply runs, at listen time.
     */
    val stateTransformer: ObservableTransformer<EsubAgentReportDirectMeetingIntent, List<EsubAgentReportDirectMeetingState>>
            =  EsubAgentReportDirectMeetingTransformer(this, 2)

    val clickSaveTransformer  =  EsubAgentReportDirectMeetingTransformer(this,0)
    val onFieldContentChangeTransformer: ObservableTransformer<EsubAgentReportDirectMeetingIntent.OnFieldContentChange, List<EsubAgentReportDirectMeetingState>>
            =  OnFieldContentChangeTransformer()
    val  initTransformer: ObservableTransformer<EsubAgentReportDirectMeetingIntent, List<EsubAgentReportDirectMeetingState>>
            = EsubAgentReportDirectMeetingTransformer(this,1)

    override fun dispatch(intent: EsubAgentReportDirectMeetingIntent) =  intents.accept(intent)

    override fun listen(): Observable<List<EsubAgentReportDirectMeetingState>> {
        return intents.compose(stateTransformer)
    }

}

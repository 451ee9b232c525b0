/*
 * Routes intents for the domicile agent report form through a relay into three composers and
 * merges their states into one stream. dispatch pushes each intent into the relay, and listen
 * builds the pipeline. In that pipeline each composer picks out its own intent type and answers
 * each such intent with exactly one state. The composers receive this view model and read its use
 * cases and field ids from it.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.domicile

import com.jakewharton.rxrelay3.PublishRelay
import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubAgentReportDomicileViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubAgentReportDomicileViewModel {

    /**
     * The composers compare these ids with each field's viewType, so they must stay distinct.
     */
    val roleSelectFieldId = 0x01
    val policyHolderTextFieldId = 0x02
    val policyHolderNoteFieldId = 0x03
    val insuredTextFieldId = 0x04
    val insuredNoteFieldId = 0x05

    /**
     * A PublishRelay keeps no history, so intents dispatched while nothing is subscribed to
     * listen() are dropped.
     */
    private val intentSubject = PublishRelay.create<EsubAgentReportDomicileIntent>()

    // Routes every intent type to its composer and maps failures to an error state.
    private val intentProcessor =
        ObservableTransformer<EsubAgentReportDomicileIntent, EsubAgentReportDomicileState> { intents ->
            intents.publish { shared ->
                Observable.merge(
                    shared.compose(initComposer),
                    shared.compose(onFieldContentChangeComposer),
                    shared.compose(clickSaveComposer),
                )
            }.onErrorResumeNext(ErrorComposer())
        }

    private val initComposer =
        ObservableTransformer<EsubAgentReportDomicileIntent, EsubAgentReportDomicileState> { intents ->
            intents.ofType(EsubAgentReportDomicileIntent.Init::class.java).flatMap(InitComposer(this))
        }

    private val onFieldContentChangeComposer =
        ObservableTransformer<EsubAgentReportDomicileIntent, EsubAgentReportDomicileState> { intents ->
            intents.ofType(EsubAgentReportDomicileIntent.OnFieldContentChange::class.java)
                .flatMap(OnFieldContentChangeComposer(this))
        }

    private val clickSaveComposer =
        ObservableTransformer<EsubAgentReportDomicileIntent, EsubAgentReportDomicileState> { intents ->
            intents.ofType(EsubAgentReportDomicileIntent.ClickSave::class.java).flatMap(ClickSaveComposer(this))
        }

    override fun dispatch(intent: EsubAgentReportDomicileIntent) {
        intentSubject.accept(intent)
    }

    /**
     * Each call builds a separate pipeline on the same relay.
     */
    override fun listen(): Observable<EsubAgentReportDomicileState> = intentSubject.compose(intentProcessor)

}

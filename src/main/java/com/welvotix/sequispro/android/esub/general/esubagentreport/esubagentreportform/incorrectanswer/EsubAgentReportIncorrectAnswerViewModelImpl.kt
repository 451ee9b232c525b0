/*
 * Holds the intent stream for the incorrect-answer form. dispatch pushes each intent into a
 * PublishRelay, and listen returns that relay composed through the routing IntentTransformer,
 * which sends each intent type to the save, field-change or init transformer held here. Intents
 * dispatched before anyone subscribes to listen's result are not replayed.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

internal class EsubAgentReportIncorrectAnswerViewModelImpl(
    val formVerifierUsecase: FormVerifierUsecase,
    val resourceUsecase: ResourceUsecase,
    val localMasterParamUsecase: LocalMasterParamUsecase,
    val esubErrorUsecase: EsubErrorUsecase,
    val esubGeneralUsecase: EsubGeneralUsecase,
): EsubAgentReportIncorrectAnswerViewModel {
    private val intentRelay = PublishRelay.create<EsubAgentReportIncorrectAnswerIntent>()
    /**
     * Built with this during construction, but it reads initTransformer, fieldChangeTransformer
     * and clickSaveTransformer only when listen composes it, and by then all three are set.
     */
    private val intentTransformer = IntentTransformer(this)
    val clickSaveTransformer = IntentTransformer(this, 0)
    val fieldChangeTransformer = FieldChangeTransformer()
    val initTransformer = IntentTransformer(this, 1)
    /**
     * Id of the single role field: Init creates the field with this id, and ClickSave finds it
     * again by the same id.
     */
    val formFieldId = 1

    override fun listen(): Observable<List<EsubAgentReportIncorrectAnswerState>> {
        return intentRelay.compose(intentTransformer)
    }

    override fun dispatch(intent: EsubAgentReportIncorrectAnswerIntent) {
        intentRelay.accept(intent)
    }
}

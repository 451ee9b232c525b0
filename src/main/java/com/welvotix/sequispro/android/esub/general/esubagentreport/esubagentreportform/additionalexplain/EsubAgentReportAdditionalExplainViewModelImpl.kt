/*
 * Holds the use cases and field ids shared by the form's Init, ClickSave and content-change
 * functions. It routes UI intents into a relay whose output, composed through
 * AdditionalExplainIntentTransformer, becomes the state stream. Those functions compare these ids
 * both against field ids and against a field's viewType.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.general.usecase.EsubGeneralUsecase

import io.reactivex.rxjava3.core.Observable

class EsubAgentReportAdditionalExplainViewModelImpl(
  val formVerifierUsecase: FormVerifierUsecase,
  val resourceUsecase: ResourceUsecase,
  val localMasterParamUsecase: LocalMasterParamUsecase,
  val esubErrorUsecase: EsubErrorUsecase,
  val esubGeneralUsecase: EsubGeneralUsecase,
) : EsubAgentReportAdditionalExplainViewModel {

  // Ids identifying each field of the form
  val roleSelectFieldId = 1
  val policyHolderTextFieldId = 2
  val policyHolderNoteFieldId = 3
  val insuredTextFieldId = 4
  val insuredNoteFieldId = 5

  /**
   * PublishRelay keeps no history, so an intent dispatched before listen() has a subscriber is
   * lost. A relay also never emits an error or completion.
   */
  val intents = PublishRelay.create<EsubAgentReportAdditionalExplainIntent>()

  override fun dispatch(intent: EsubAgentReportAdditionalExplainIntent) {
    intents.accept(intent)
  }

  /**
   * Each call composes a new stream over the same relay, so every subscriber sees the intents
   * dispatched after it subscribes.
   */
  override fun listen(): Observable<EsubAgentReportAdditionalExplainState> = intents.compose(
    AdditionalExplainIntentTransformer(this, 3),
  )

  val initComposer = AdditionalExplainIntentTransformer(this, 2)
  val clickSaveComposer = AdditionalExplainIntentTransformer(this, 0)
  val onFieldContentChangeComposer = AdditionalExplainIntentTransformer(this, 1)
  val errorComposer = AdditionalExplainIntentTransformer(this, 2)
}

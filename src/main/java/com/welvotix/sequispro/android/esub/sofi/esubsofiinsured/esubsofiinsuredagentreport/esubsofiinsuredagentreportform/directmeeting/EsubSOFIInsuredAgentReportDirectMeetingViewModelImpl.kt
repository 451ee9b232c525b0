/*
 * Connects the direct-meeting form's intents to its states: dispatch pushes intents into a relay,
 * and listen composes that relay with the merging transformer. The merging transformer sends each
 * intent class to its own transformer. Those transformers reach the use cases through this class's
 * public fields.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.jakewharton.rxrelay3.PublishRelay

import com.welvotix.sequispro.android.core.usecase.FormVerifierUsecase
import com.welvotix.sequispro.android.core.usecase.LocalMasterParamUsecase
import com.welvotix.sequispro.android.core.usecase.ResourceUsecase
import com.welvotix.sequispro.android.esub.general.esuberror.EsubErrorUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIUsecase
import com.welvotix.sequispro.android.esub.sofi.usecase.EsubSOFIVerifierUsecase

import io.reactivex.rxjava3.core.Observable

class EsubSOFIInsuredAgentReportDirectMeetingViewModelImpl(
  val formVerifierUsecase: FormVerifierUsecase,
  val resourceUsecase: ResourceUsecase,
  val localMasterParamUsecase: LocalMasterParamUsecase,
  val esubErrorUsecase: EsubErrorUsecase,
  val esubSOFIUsecase: EsubSOFIUsecase,
  val esubSOFIVerifierUsecase: EsubSOFIVerifierUsecase
) : EsubSOFIInsuredAgentReportDirectMeetingViewModel {

  /**
   * A PublishRelay keeps no history, so intents dispatched while nobody listens are lost; each
   * listen subscription gets its own chain.
   */
  private val intentSubject = PublishRelay.create<EsubSOFIInsuredAgentReportDirectMeetingIntent>()
  /**
   * Shared by init, which gives the field this id, and save, which looks the field up by it.
   */
  val fieldId = 1

  /**
   * Any type other than 0 or 1 selects the merge branch.
   */
  val combinedTransformer = DirectMeetingStreamTransformer(this, 2)
  val clickSaveTransformer = DirectMeetingStreamTransformer(this, 0)
  val fieldContentChangeTransformer = FieldContentChangeTransformer()
  val initTransformer = DirectMeetingStreamTransformer(this, 1)

  override fun dispatch(intent: EsubSOFIInsuredAgentReportDirectMeetingIntent) {
    intentSubject.accept(intent)
  }

  override fun listen(): Observable<List<EsubSOFIInsuredAgentReportDirectMeetingState>> {
    return intentSubject.compose(combinedTransformer)
  }
}

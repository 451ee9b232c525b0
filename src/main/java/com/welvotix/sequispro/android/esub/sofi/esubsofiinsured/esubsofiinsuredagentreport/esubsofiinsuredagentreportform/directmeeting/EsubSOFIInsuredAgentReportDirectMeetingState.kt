/*
 * Lists the states the direct-meeting form emits: Loading, SubmitField with fields to render,
 * Verified with the updated EsubSOFI, and Error with a message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.directmeeting

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportDirectMeetingState {
  class Loading: EsubSOFIInsuredAgentReportDirectMeetingState()

  data class SubmitField(
    val listFieldViewParam: List<FieldViewParam>
  ) : EsubSOFIInsuredAgentReportDirectMeetingState()

  /**
   * Emitted only by save, once every field is valid and the SOFI has been rebuilt.
   */
  data class Verified(
    val esubSOFI: EsubSOFI
  ) : EsubSOFIInsuredAgentReportDirectMeetingState()

  data class Error(
    val error: String
  ) : EsubSOFIInsuredAgentReportDirectMeetingState()
}

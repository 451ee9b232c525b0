/*
 * Defines the events sent to the direct-meeting view model. Edit and save events carry the esub
 * and the screen's last full field list, so every event brings the current field data.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportDirectMeetingIntent {
  data class Init(val esub: Esub) : EsubAgentReportDirectMeetingIntent()

  data class OnFieldContentChange(
    val esub: Esub,
    val lastListFieldViewParam: List<FieldViewParam>,
    val changedFieldId: Int
  ) : EsubAgentReportDirectMeetingIntent()

  data class ClickSave(
    val esub: Esub,
    val lastListFieldViewParam: List<FieldViewParam>
  ) : EsubAgentReportDirectMeetingIntent()
}

/*
 * Defines the states the view model emits. The fragment shows the spinner only for Loading,
 * replaces the field list on SubmitField, forwards the esub on Verified and shows Error text in a
 * snackbar.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.directmeeting

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportDirectMeetingState {
  object Loading : EsubAgentReportDirectMeetingState()

  data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubAgentReportDirectMeetingState()

  data class Verified(val esub: Esub) : EsubAgentReportDirectMeetingState()

  data class Error(val error: String) : EsubAgentReportDirectMeetingState()
}

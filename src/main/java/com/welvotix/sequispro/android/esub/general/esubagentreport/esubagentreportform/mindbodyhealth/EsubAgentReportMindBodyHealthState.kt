/*
 * Lists the outputs the view model emits to the fragment. SubmitField replaces the field list and
 * Verified carries the esub that is passed on to the activity. Loading shows the progress
 * indicator, and Error holds a message shown in a snackbar.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportMindBodyHealthState {
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportMindBodyHealthState()
    data class Verified(
        val esub: Esub
    ) : EsubAgentReportMindBodyHealthState()
    object Loading : EsubAgentReportMindBodyHealthState()
    data class Error(val error: String) : EsubAgentReportMindBodyHealthState()
}

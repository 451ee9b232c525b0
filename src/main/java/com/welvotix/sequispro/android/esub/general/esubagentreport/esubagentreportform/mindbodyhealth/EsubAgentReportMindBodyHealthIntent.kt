/*
 * Lists the inputs the fragment sends to its view model. Init starts the section for an Esub.
 * OnFieldContentChange names the edited field id along with the full last field list, and
 * ClickSave carries the esub and that list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.mindbodyhealth

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportMindBodyHealthIntent {
    data class Init(val esub: Esub) : EsubAgentReportMindBodyHealthIntent()
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubAgentReportMindBodyHealthIntent()
    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportMindBodyHealthIntent()
}

/*
 * Intents the fragment sends to its view model: Init starts the form for an Esub, and
 * OnFieldContentChange reports an edit by field id together with the complete field list last
 * submitted, disabled fields included.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.additionalexplain

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportAdditionalExplainIntent {

    data class Init(val esub: Esub) : EsubAgentReportAdditionalExplainIntent()
    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int,
    ) : EsubAgentReportAdditionalExplainIntent()
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>) : EsubAgentReportAdditionalExplainIntent()

}

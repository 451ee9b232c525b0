/*
 * Lists the intents the relation view model accepts. Init starts the form for an esub and
 * ClickSave submits the last field list. OnFieldContentChange carries that same list plus the id
 * of the edited field.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportRelationIntent {
    data class Init(
            val esub : Esub
    ) : EsubAgentReportRelationIntent()

    data class ClickSave(
            val esub : Esub,
            val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportRelationIntent()

    data class OnFieldContentChange(
            val esub : Esub,
            val lastListFieldViewParam: List<FieldViewParam>,
            val changedFieldId: Int
    ) : EsubAgentReportRelationIntent()
}

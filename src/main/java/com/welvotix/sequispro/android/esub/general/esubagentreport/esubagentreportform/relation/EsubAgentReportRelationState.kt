/*
 * Lists the states the relation fragment renders. Loading toggles progress and Error carries a
 * snackbar message. SubmitField holds the full field list, and Verified carries the esub passed
 * back to the activity.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.relation

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportRelationState {
    class Loading : EsubAgentReportRelationState()

    data class Error(
            val error : String
    ) : EsubAgentReportRelationState()

    data class SubmitField(
            val listFieldViewParam:List<FieldViewParam>
    ) : EsubAgentReportRelationState()

    data class Verified(
            val esub : Esub
    ) : EsubAgentReportRelationState()
}

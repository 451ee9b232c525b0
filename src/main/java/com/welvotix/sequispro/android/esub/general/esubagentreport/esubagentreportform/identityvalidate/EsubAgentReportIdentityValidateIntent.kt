/*
 * Lists the requests the identity verification view model accepts. Init starts the step for an
 * Esub. ClickSave and OnFieldContentChange carry the full last field list, and
 * OnFieldContentChange also names the edited field's id.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportIdentityValidateIntent {
    data class Init(val esub: Esub) : EsubAgentReportIdentityValidateIntent()
    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportIdentityValidateIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubAgentReportIdentityValidateIntent()
}

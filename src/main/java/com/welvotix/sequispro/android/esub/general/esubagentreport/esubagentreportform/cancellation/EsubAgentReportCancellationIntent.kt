/*
 * Intents the cancellation screen sends to its view model. Init starts the form,
 * OnFieldContentChange reports an edit with the full field list and the changed field id, and
 * ClickSave carries the esub and field list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.cancellation

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportCancellationIntent {
    data class Init(
        val esub: Esub,
    ) : EsubAgentReportCancellationIntent()

    data class OnFieldContentChange(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>,
        val changedFieldId: Int
    ) : EsubAgentReportCancellationIntent()

    data class ClickSave(
        val esub: Esub,
        val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportCancellationIntent()
}

/*
 * Lists the actions the examined-data form sends to its view model: loading from an esub, reacting
 * to one changed field, and saving. The last two carry the full current field list.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.examineddata

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportExaminedDataIntent {

    data class Init(val esub: Esub) : EsubAgentReportExaminedDataIntent()

    data class OnFieldContentChange(
        val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int
    ) : EsubAgentReportExaminedDataIntent()

    data class ClickSave(
        val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>
    ) : EsubAgentReportExaminedDataIntent()
}

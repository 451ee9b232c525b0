/*
 * User actions that the incorrect-answer screen sends to its view model. Each action carries the
 * esub, and the change and save actions also carry the full field list from the last render.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportIncorrectAnswerIntent {
    data class Init(val esub: Esub) : EsubAgentReportIncorrectAnswerIntent()
    /**
     * changedFieldId identifies the edited field within lastListFieldViewParam.
     */
    data class OnFieldContentChange(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>, val changedFieldId: Int): EsubAgentReportIncorrectAnswerIntent()
    data class ClickSave(val esub: Esub, val lastListFieldViewParam: List<FieldViewParam>): EsubAgentReportIncorrectAnswerIntent()
}

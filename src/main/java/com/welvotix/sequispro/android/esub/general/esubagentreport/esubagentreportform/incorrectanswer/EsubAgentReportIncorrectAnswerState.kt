/*
 * States sent to the incorrect-answer form as lists: Verified carries the updated Esub,
 * SubmitField the fields to draw, Error a message text, and Loading nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubAgentReportIncorrectAnswerState {
    data class Verified(val esub: Esub): EsubAgentReportIncorrectAnswerState()
    /**
     * Loading is a plain class rather than a data class, so two separate instances never compare
     * equal.
     */
    class Loading: EsubAgentReportIncorrectAnswerState()
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ): EsubAgentReportIncorrectAnswerState()
    data class Error(val error: String): EsubAgentReportIncorrectAnswerState()
}

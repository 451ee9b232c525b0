/*
 * Describes the outcomes of the incorrect-answer form as a closed set of cases, which a `when` can
 * match exhaustively.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.incorrectanswer

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportIncorrectAnswerState {
    /**
     * Loading is a plain class, not a data class or object, so it uses identity equality and two
     * separate instances never compare equal.
     */
    class Loading : EsubSOFIInsuredAgentReportIncorrectAnswerState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerState()

    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredAgentReportIncorrectAnswerState()
}

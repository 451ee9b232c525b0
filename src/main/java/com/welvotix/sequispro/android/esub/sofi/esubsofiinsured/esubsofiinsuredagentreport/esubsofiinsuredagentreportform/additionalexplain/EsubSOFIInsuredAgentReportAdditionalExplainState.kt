/*
 * Models the closed set of states a caller can receive: loading, an error message, a list of field
 * parameters, or a verified EsubSOFI. Because the class is sealed, a when over these states needs
 * no else branch.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.additionalexplain

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportAdditionalExplainState {
    /**
     * This is a plain class, not a data class or object, so each Loading instance equals only
     * itself.
     */
    class Loading : EsubSOFIInsuredAgentReportAdditionalExplainState()

    data class Error(
        val error: String,
    ) : EsubSOFIInsuredAgentReportAdditionalExplainState()

    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>,
    ) : EsubSOFIInsuredAgentReportAdditionalExplainState()

    data class Verified(
        val esubSOFI: EsubSOFI,
    ) : EsubSOFIInsuredAgentReportAdditionalExplainState()
}

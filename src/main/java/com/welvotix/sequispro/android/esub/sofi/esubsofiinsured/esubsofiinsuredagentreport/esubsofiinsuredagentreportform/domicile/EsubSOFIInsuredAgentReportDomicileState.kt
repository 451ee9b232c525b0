/*
 * Sealed set of states a consumer can match exhaustively: a list of field view parameters, a
 * verified EsubSOFI, loading, or an error string.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.domicile

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportDomicileState {
    data class SubmitField(
        val listFieldViewParam: List<FieldViewParam>
    ) : EsubSOFIInsuredAgentReportDomicileState()

    data class Verified(
        val esubSOFI: EsubSOFI
    ) : EsubSOFIInsuredAgentReportDomicileState()

    /**
     * Plain class rather than object or data class, so two Loading instances never compare equal.
     */
    class Loading : EsubSOFIInsuredAgentReportDomicileState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredAgentReportDomicileState()
}

/*
 * Sealed set of screen states for the insured agent-report cancellation form: Loading, Verified
 * carrying the updated EsubSOFI, SubmitField carrying the fields to render, and Error carrying a
 * message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.cancellation

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportCancellationState {
    class Loading : EsubSOFIInsuredAgentReportCancellationState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredAgentReportCancellationState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredAgentReportCancellationState()
    data class Error(val error: String) : EsubSOFIInsuredAgentReportCancellationState()
}

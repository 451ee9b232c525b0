/*
 * Models the states this report section can be in: loading, an error message, a verified EsubSOFI
 * record, or field parameters to submit; being sealed, a `when` over them can be exhaustive.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.mindbodyhealth

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportMindBodyHealthState {
    /**
     * A plain class with no state, so equality is by identity and two Loading instances are never
     * equal.
     */
    class Loading : EsubSOFIInsuredAgentReportMindBodyHealthState()
    data class Error(val error: String) : EsubSOFIInsuredAgentReportMindBodyHealthState()
    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredAgentReportMindBodyHealthState()
    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) : EsubSOFIInsuredAgentReportMindBodyHealthState()
}

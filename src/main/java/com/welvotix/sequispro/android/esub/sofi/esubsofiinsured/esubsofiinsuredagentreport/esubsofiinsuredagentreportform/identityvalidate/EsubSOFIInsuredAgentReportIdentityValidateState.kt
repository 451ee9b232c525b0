/*
 * Closed set of screen states: a payload-free loading marker, a list of field parameters, a
 * verified EsubSOFI entity, or an error message.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportform.identityvalidate

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam

sealed class EsubSOFIInsuredAgentReportIdentityValidateState {
    /**
     * A plain class rather than an object or data class, so two Loading instances are never equal;
     * match it with an is check.
     */
    class Loading : EsubSOFIInsuredAgentReportIdentityValidateState()

    data class SubmitField(val listFieldViewParam: List<FieldViewParam>) :
        EsubSOFIInsuredAgentReportIdentityValidateState()

    data class Verified(val esubSOFI: EsubSOFI) : EsubSOFIInsuredAgentReportIdentityValidateState()

    data class Error(val error: String) : EsubSOFIInsuredAgentReportIdentityValidateState()
}

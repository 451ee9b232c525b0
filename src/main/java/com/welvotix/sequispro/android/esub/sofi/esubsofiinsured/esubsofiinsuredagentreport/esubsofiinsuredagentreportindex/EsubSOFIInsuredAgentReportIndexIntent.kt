/*
 * Defines the only intent the agent report index accepts: a reload that carries the submission and
 * the insured form type the verifier checks it against.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import com.welvotix.sequispro.android.core.entity.EsubSOFI
import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

sealed class EsubSOFIInsuredAgentReportIndexIntent {
    data class Reload(
        val esubSOFI: EsubSOFI,
        val esubSOFIInsuredFormType: EsubSOFIInsuredFormType
    ) : EsubSOFIInsuredAgentReportIndexIntent()
}

/*
 * Lists the states the agent report index can be in: loading, an error message, or the rows built
 * for each agent report form.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredagentreport.esubsofiinsuredagentreportindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubSOFIInsuredAgentReportIndexState {
    class Loading : EsubSOFIInsuredAgentReportIndexState()

    data class Error(
        val error: String
    ) : EsubSOFIInsuredAgentReportIndexState()

    data class ShowData(
        val listEsubSOFIAgentReportIndexData: ArrayList<EsubIndexViewParam>
    ) : EsubSOFIInsuredAgentReportIndexState()
}

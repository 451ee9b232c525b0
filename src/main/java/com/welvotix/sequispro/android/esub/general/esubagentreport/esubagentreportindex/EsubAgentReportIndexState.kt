/*
 * Index screen states: Loading, ShowData with the index entries, and Error holding a message text.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportindex

import com.welvotix.sequispro.android.esub.general.EsubIndexViewParam

sealed class EsubAgentReportIndexState {
    object Loading: EsubAgentReportIndexState()
    data class ShowData(
        val list:ArrayList<EsubIndexViewParam>
    ):EsubAgentReportIndexState()
    data class Error(
        val error:String
    ):EsubAgentReportIndexState()
}

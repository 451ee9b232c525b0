package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType

class EsubAgentReportFormItemViewModel : ViewModel() {
    // @formatter:off
    val continueLiveData: G_2<ContinueData?> = G_2()
    val stateLiveData:    G_2<String>        = G_2()
    // @formatter:on

    data class ContinueData(
        val esubAgentReportFormType: EsubAgentReportFormType,
        val esub: Esub
    )
}

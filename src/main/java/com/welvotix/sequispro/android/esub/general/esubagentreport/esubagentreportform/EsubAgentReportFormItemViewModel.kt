/*
 * Holds two observable values for an agent report form item: the esub to continue with, and a
 * ContinueData that pairs that esub with the form type it belongs to.
 */
package com.welvotix.sequispro.android.esub.general.esubagentreport.esubagentreportform

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.esub.general.EsubAgentReportFormType

class EsubAgentReportFormItemViewModel : ViewModel() {
    // @formatter:off
    val continueLiveData: MutableLiveData<Esub> = MutableLiveData()
    val stateLiveData:    MutableLiveData<ContinueData> = MutableLiveData()
    // @formatter:on

    data class ContinueData(
        val esubAgentReportFormType: EsubAgentReportFormType,
        val esub: Esub
    )
}
